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
 * The app calls it from AsyncTasks, which run one at a time.
 */
public class ListMethods {

    /** Error code of "already subscribed". */
    public static final int CODE_ALREADY_SUBSCRIBED = 214;

    private static final Map<String, Set<String>> SUBSCRIBERS_BY_LIST = new HashMap<String, Set<String>>();

    public ListMethods(String apiKey) {
    }

    /**
     * Adds {@code email} to the list {@code listId}; addresses compare without regard to case.
     *
     * @throws MailChimpApiException "[code 214]" when the list already holds the address
     */
    public void subscribe(String listId, String email) throws MailChimpApiException {
        Set<String> subscribers = SUBSCRIBERS_BY_LIST.get(listId);
        if (subscribers == null) {
            subscribers = new HashSet<String>();
            SUBSCRIBERS_BY_LIST.put(listId, subscribers);
        }
        if (!subscribers.add(email.toLowerCase(Locale.US))) {
            throw new MailChimpApiException(CODE_ALREADY_SUBSCRIBED, email + " is already subscribed to list " + listId);
        }
    }
}
