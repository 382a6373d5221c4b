// Replacement for the rsg MailChimp API exception: thrown by the local ListMethods replacement.
package rsg.mailchimp.api;

/**
 * An error answered by the (local) MailChimp list service. The message carries the MailChimp
 * error code as "[code N]", which the callers look for (214: the address is already subscribed).
 */
public class MailChimpApiException extends Exception {

    private static final long serialVersionUID = 1L;

    private final int code;

    public MailChimpApiException(int code, String message) {
        super(message + " [code " + code + "]");
        this.code = code;
    }

    /** The MailChimp error code, also found in the message as "[code N]". */
    public int getCode() {
        return code;
    }
}
