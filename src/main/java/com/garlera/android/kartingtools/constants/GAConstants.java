/*
 * Holds the action and category strings of one event-tracking scheme as public static final String
 * constants, with no methods or state. Most actions name a screen, button or feature. Six features
 * also get sibling actions with the suffixes _try_buy, _try_subscribe and _intro. The two
 * CATEGORY_ values come last and are kept apart from the actions. No two values repeat, so each
 * constant can be told apart by its string alone.
 */
package com.garlera.android.kartingtools.constants;

public class GAConstants {

    /**
     * The values are lowercase words joined by underscores. In every entry but
     * ACTION_TRACK_BOOKING_COM, the value is the constant name without its ACTION_ prefix, in
     * lower case.
     */
    public static final String ACTION_STOPWATCH = "stopwatch";
    public static final String ACTION_FUEL_OIL_MIX = "fuel_oil_mix";
    public static final String ACTION_GEAR_RATIO = "gear_ratio";
    public static final String ACTION_KT_IMPORT = "kt_import";
    public static final String ACTION_ALFANO_IMPORT = "alfano_import";
    /**
     * The _TRY_BUY and _TRY_SUBSCRIBE pair recurs for six features: this import, the advanced
     * stopwatch, setups and the three jetting tools. The plain stopwatch, fuel-oil mix, gear ratio
     * and the kt import have no such pair.
     */
    public static final String ACTION_ALFANO_IMPORT_TRY_BUY = "alfano_import_try_buy";
    public static final String ACTION_ALFANO_IMPORT_TRY_SUBSCRIBE = "alfano_import_try_subscribe";
    public static final String ACTION_ADVANCED_STOPWATCH = "advanced_stopwatch";
    public static final String ACTION_ADVANCED_STOPWATCH_TRY_BUY = "advanced_stopwatch_try_buy";
    public static final String ACTION_ADVANCED_STOPWATCH_TRY_SUBSCRIBE = "advanced_stopwatch_try_subscribe";
    public static final String ACTION_SETUPS = "setups";
    public static final String ACTION_SETUPS_TRY_BUY = "setups_try_buy";
    public static final String ACTION_SETUPS_TRY_SUBSCRIBE = "setups_try_subscribe";
    public static final String ACTION_FLAGS = "flags";
    public static final String ACTION_MAX_SPEED = "max_speed";
    public static final String ACTION_AVERAGE_SPEED = "average_speed";
    public static final String ACTION_ROTAX_MAX_MINI_JETTING = "rotax_max_mini_jetting";
    public static final String ACTION_ROTAX_MAX_MINI_JETTING_TRY_BUY = "rotax_max_mini_jetting_try_buy";
    public static final String ACTION_ROTAX_MAX_MINI_JETTING_TRY_SUBSCRIBE = "rotax_max_mini_jetting_try_subscribe";
    public static final String ACTION_ROTAX_MAX_JUNIOR_JETTING = "rotax_max_junior_jetting";
    public static final String ACTION_ROTAX_MAX_JUNIOR_JETTING_TRY_BUY = "rotax_max_junior_jetting_try_buy";
    public static final String ACTION_ROTAX_MAX_JUNIOR_JETTING_TRY_SUBSCRIBE = "rotax_max_junior_jetting_try_subscribe";
    public static final String ACTION_ROTAX_MAX_SENIOR_JETTING = "rotax_max_senior_jetting";
    public static final String ACTION_ROTAX_MAX_SENIOR_JETTING_TRY_BUY = "rotax_max_senior_jetting_try_buy";
    public static final String ACTION_ROTAX_MAX_SENIOR_JETTING_TRY_SUBSCRIBE = "rotax_max_senior_jetting_try_subscribe";
    public static final String ACTION_SETTINGS = "settings";
    public static final String ACTION_LOGOUT = "logout";
    public static final String ACTION_TRACK = "track";
    public static final String ACTION_TRACK_MAP = "track_map";
    public static final String ACTION_TRACK_WEBSITE = "track_website";
    /**
     * The value keeps a dot, so it is the one action that is not made only of letters and
     * underscores.
     */
    public static final String ACTION_TRACK_BOOKING_COM = "track_booking.com";
    public static final String ACTION_HOME_NEWSLETTER_SUBSCRIBE = "home_newsletter_subscribe";
    public static final String ACTION_REGISTER_NEWSLETTER_SUBSCRIBE = "register_newsletter_subscribe";
    public static final String ACTION_FACEBOOK = "facebook";
    public static final String ACTION_TWITTER = "twitter";
    public static final String ACTION_GOOGLE_PLUS = "google_plus";
    /**
     * The _INTRO actions cover the same six features that have try-buy and try-subscribe pairs,
     * one intro action each.
     */
    public static final String ACTION_ROTAX_MAX_MINI_JETTING_INTRO = "rotax_max_mini_jetting_intro";
    public static final String ACTION_ROTAX_MAX_JUNIOR_JETTING_INTRO = "rotax_max_junior_jetting_intro";
    public static final String ACTION_ROTAX_MAX_SENIOR_JETTING_INTRO = "rotax_max_senior_jetting_intro";
    public static final String ACTION_ADVANCED_STOPWATCH_INTRO = "advanced_stopwatch_intro";
    public static final String ACTION_SETUPS_INTRO = "setups_intro";
    public static final String ACTION_ALFANO_IMPORT_INTRO = "alfano_import_intro";
    public static final String ACTION_ALFANO_WEBSITE = "alfano_website";
    public static final String ACTION_KARTING_MAGAZINE_WEBSITE = "karting_magazine_website";
    public static final String ACTION_HOME_APP_INVITE = "home_app_invite";
    public static final String ACTION_HOME_APP_INVITE_INVITATION_SENT = "home_app_invite_invitation_sent";
    public static final String ACTION_TRACKS = "tracks";
    public static final String ACTION_FORGOT_PASSWORD = "forgot_password";
    public static final String ACTION_CONTACT = "contact";
    public static final String ACTION_HOME_SCREEN_DISPLAY = "home_screen_display";

    /**
     * Only two categories exist, and both follow the same lowercase-with-underscores form as the
     * actions.
     */
    public static final String CATEGORY_SCREEN_DISPLAY = "screen_display";
    public static final String CATEGORY_BUTTON_PRESSED = "button_pressed";
}
