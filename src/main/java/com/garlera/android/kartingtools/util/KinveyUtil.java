package com.garlera.android.kartingtools.util;

import android.content.Context;

import com.kinvey.android.AsyncCustomEndpoints;
import com.kinvey.android.Client;
import com.kinvey.java.User;
import com.kinvey.java.core.KinveyClientCallback;

public class KinveyUtil {

	public static final String GUEST_LOGIN = "guestandroid";

	public static final String GUEST_PASSWORD = "<guest-password>";

	private static final String GUEST_ID = "54ca6b89e66fe12f1700b490";

	public static final String DISTINCT_END_POINT_NAME = "distinctByUser";

	public static final String DISTINCT_END_POINT_COLUMN_NAME_PARAMETER = "columnName";

	public static final String DISTINCT_END_POINT_COLLECTION_NAME_PARAMETER = "collectionName";

	private Client kinveyClient;

	private Context context;

	private static KinveyUtil INSTANCE;

	public static synchronized KinveyUtil get(Context context) {
		return get(context, true);
	}

	/**
	 * Only the first context passed in is used, to build the instance; later calls reuse it.
	 */
	public static synchronized KinveyUtil get(Context context, boolean logAsGuestInBackgroundIfNotLogged) {
		if (INSTANCE == null) { // If not initialized
			// The application context is kept rather than the caller's context, so an activity is
			// not held by the singleton.
			INSTANCE = new KinveyUtil(context);
		}
		if (logAsGuestInBackgroundIfNotLogged) {
			INSTANCE.logAsGuestInBackgroundIfNotLogged();
		}

		return INSTANCE;
	}

	private KinveyUtil(Context context) {
		// Save application context
		this.context = context.getApplicationContext();

		// Kinvey init
		kinveyClient = new Client.Builder(this.context).build();
	}

	public AsyncCustomEndpoints<Object, String> buildCustomEndPoints() {
		return kinveyClient.customEndpoints(String.class);
	}

	public Client getKinveyClient() {
		return kinveyClient;
	}

	/**
	 * Whether a user other than the guest account is logged in
	 * 
	 * @return true if logged with a non-guest account
	 */
	public boolean isLoggedWithoutGuestAccount() {
		// A blank username counts as not logged in, just like the guest account.
		return kinveyClient.user().isUserLoggedIn() &&
				!StringUtil.isEmptyOrNull(kinveyClient.user().getUsername()) &&
				!GUEST_LOGIN.equals(kinveyClient.user().getUsername());
	}

	/**
	 * Log as a guest when no user is logged in
	 */
	public void logAsGuestInBackgroundIfNotLogged() {

		// Only a missing session triggers a login, so a guest session or a real user session is
		// kept as it is.
		if (!kinveyClient.user().isUserLoggedIn()) {
			// Log silently
			kinveyClient.user().login(GUEST_LOGIN, GUEST_PASSWORD, new KinveyClientCallback<User>() {
				// Login failures are ignored; the next call to get() tries again.
				@Override
				public void onFailure(Throwable e) {
				}

				@Override
				public void onSuccess(User result) {
				}
			});
		}
	}

	/**
	 * Log out the current user, then log in as guest
	 */
	public void logoutAndLogAsGuestInBackground() {
		// The logout runs synchronously, before the guest login, so the check inside
		// logAsGuestInBackgroundIfNotLogged sees no user and logs in again.
		kinveyClient.user().logout().execute();
		logAsGuestInBackgroundIfNotLogged();
	}
}
