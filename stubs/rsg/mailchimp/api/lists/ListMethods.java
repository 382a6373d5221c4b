// Replacement for the rsg MailChimp ListMethods: subscriber lists kept in memory for the process's life.
package rsg.mailchimp.api.lists;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

import rsg.mailchimp.api.MailChimpApiException;

/**
 * The list calls the app makes, answered locally: each list id keeps its subscribers for the
 * life of the process (shared by every ListMethods instance, whatever API key it was given).
 * Subscribing an address the list already holds throws {@link MailChimpApiException} with
 * "[code 214]" in its message, as the service does for an address that is already subscribed.
 */
public class ListMethods {

    /** Error code of "already subscribed". */
    public static final int CODE_ALREADY_SUBSCRIBED = 214;
    /** Error code used here for a missing list id or email address. */
    public static final int CODE_INVALID_PARAMETER = 230;

    private static final Map<String, Set<String>> SUBSCRIBERS_BY_LIST = new HashMap<String, Set<String>>();

    private final String apiKey;

    public ListMethods(String apiKey) {
        this.apiKey = apiKey;
    }

    /**
     * Adds {@code email} to the list {@code listId}; addresses compare without regard to case
     * and surrounding blanks.
     *
     * @return true once subscribed
     * @throws MailChimpApiException "[code 214]" when the list already holds the address; "[code
     *                               230]" for a null or empty list id or address
     */
    public boolean subscribe(String listId, String email) throws MailChimpApiException {
        if (listId == null || listId.trim().isEmpty()) {
            throw new MailChimpApiException(CODE_INVALID_PARAMETER, "Invalid list id");
        }
        if (email == null || email.trim().isEmpty()) {
            throw new MailChimpApiException(CODE_INVALID_PARAMETER, "Invalid email address");
        }
        String address = email.trim().toLowerCase(Locale.US);
        synchronized (SUBSCRIBERS_BY_LIST) {
            Set<String> subscribers = SUBSCRIBERS_BY_LIST.get(listId);
            if (subscribers == null) {
                subscribers = new HashSet<String>();
                SUBSCRIBERS_BY_LIST.put(listId, subscribers);
            }
            if (!subscribers.add(address)) {
                throw new MailChimpApiException(CODE_ALREADY_SUBSCRIBED,
                        email.trim() + " is already subscribed to list " + listId);
            }
        }
        return true;
    }
}
