/*
 * Runs a side navigation drawer. onCreate reads a stored flag that records whether the user has
 * opened the drawer before. onCreateView inflates the ListView that holds the entries. init,
 * called with the DrawerLayout, connects an ActionBarDrawerToggle to the action bar and opens the
 * drawer until the user has opened it once. verifyOwnedFeatures builds the entry list from billing
 * ownership and login state and hands it to a NavigationDrawerAdapter, which handles taps. The
 * toggle made in init is shared by the menu, configuration and drawer callbacks, so init must run
 * before those are used.
 */
package com.garlera.android.kartingtools.navigationdrawer;

import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.support.v4.app.Fragment;
import android.support.v4.view.GravityCompat;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.ActionBar;
import android.support.v7.app.ActionBarDrawerToggle;
import android.support.v7.app.AppCompatActivity;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.android.vending.billing.IInAppBillingService;
import com.garlera.android.kartingtools.activity.AdvancedStopwatchActivity;
import com.garlera.android.kartingtools.activity.AdvancedStopwatchIntroActivity;
import com.garlera.android.kartingtools.activity.AlfanoImportActivity;
import com.garlera.android.kartingtools.activity.AlfanoImportIntroActivity;
import com.garlera.android.kartingtools.activity.KTImportActivity;
import com.garlera.android.kartingtools.activity.R;
import com.garlera.android.kartingtools.activity.SettingsActivity;
import com.garlera.android.kartingtools.activity.StopwatchActivity;
import com.garlera.android.kartingtools.activity.jetting.RotaxMaxJuniorJettingActivity;
import com.garlera.android.kartingtools.activity.jetting.RotaxMaxJuniorJettingIntroActivity;
import com.garlera.android.kartingtools.activity.jetting.RotaxMaxMiniJettingActivity;
import com.garlera.android.kartingtools.activity.jetting.RotaxMaxMiniJettingIntroActivity;
import com.garlera.android.kartingtools.activity.jetting.RotaxMaxSeniorJettingActivity;
import com.garlera.android.kartingtools.activity.jetting.RotaxMaxSeniorJettingIntroActivity;
import com.garlera.android.kartingtools.activity.setups.SetupsActivity;
import com.garlera.android.kartingtools.activity.setups.SetupsIntroActivity;
import com.garlera.android.kartingtools.activity.tracks.TracksActivity;
import com.garlera.android.kartingtools.inappbilling.BillingFeature;
import com.garlera.android.kartingtools.inappbilling.BillingManager;
import com.garlera.android.kartingtools.mvp.view.AverageSpeedActivity;
import com.garlera.android.kartingtools.mvp.view.FlagsActivity;
import com.garlera.android.kartingtools.mvp.view.FuelOilMixActivity;
import com.garlera.android.kartingtools.mvp.view.GearRatioActivity;
import com.garlera.android.kartingtools.mvp.view.MaxSpeedActivity;
import com.garlera.android.kartingtools.util.KinveyUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * Fragment used for managing interactions for and presentation of a navigation drawer.
 */
public class NavigationDrawerFragment extends Fragment {

    /**
     * Preference key remembering whether the user has already opened the drawer.
     */
    private static final String PREF_USER_LEARNED_DRAWER = "navigation_drawer_learned";

    /**
     * Helper component that ties the action bar to the navigation drawer.
     */
    private ActionBarDrawerToggle drawerToggle;

    /**
     * Set in init, which also sets its shadow, its first open state and its listener.
     */
    private DrawerLayout drawerLayout;
    /**
     * The fragment's own root view, assigned in onCreateView; verifyOwnedFeatures attaches the
     * adapter to it, so that method must not run before onCreateView.
     */
    private ListView drawerListView;
    /**
     * The view found by the id passed to init; openDrawer uses it to choose which drawer to open.
     */
    private View fragmentContainerView;

    /**
     * Mirrors the PREF_USER_LEARNED_DRAWER preference: loaded in onCreate, set to true in memory
     * and in preferences the first time the drawer opens, and checked in init to decide whether to
     * open the drawer automatically.
     */
    private boolean userLearnedDrawer;

    /**
     * Replaced by a new adapter each time verifyOwnedFeatures runs.
     */
    private NavigationDrawerAdapter adapter;

    /**
     * Android re-creates fragments through the public no-argument constructor, so this empty
     * constructor must stay.
     */
    public NavigationDrawerFragment() {
    }

    /**
     * Casts the host to AppCompatActivity, so the fragment works only inside such an activity;
     * init uses the support action bar it returns.
     */
    private ActionBar getActionBar() {
        return (((AppCompatActivity) getActivity()).getSupportActionBar());
    }

    /**
     * Needs the fragment attached and the activity's views in place, because it looks up the
     * container by id. It also reads userLearnedDrawer, which onCreate has already loaded. The
     * given id should name the view that sits inside the drawer.
     */
    public void init(int fragmentId, DrawerLayout drawerLayout) {
        fragmentContainerView = getActivity().findViewById(fragmentId);
        this.drawerLayout = drawerLayout;

        // set a custom shadow that overlays the main content when the drawer opens
        this.drawerLayout.setDrawerShadow(R.drawable.drawer_shadow, GravityCompat.START);

        // enable ActionBar app icon to behave as action to toggle nav drawer
        ActionBar actionBar = getActionBar();
        // Shows the home/up icon, which the toggle turns into the drawer indicator; taps on it
        // reach onOptionsItemSelected below.
        actionBar.setDisplayHomeAsUpEnabled(true);
        actionBar.setHomeButtonEnabled(true);

        // ActionBarDrawerToggle ties together the the proper interactions
        // between the navigation drawer and the action bar app icon.
        drawerToggle = new ActionBarDrawerToggle(
                getActivity(),                    /* host Activity */
                this.drawerLayout,         /* DrawerLayout object */
                R.string.navigation_drawer_open,  /* "open drawer" description for accessibility */
                R.string.navigation_drawer_close  /* "close drawer" description for accessibility */
        ) {
            @Override
            public void onDrawerClosed(View drawerView) {
                super.onDrawerClosed(drawerView);
                // The drawer can finish closing after the fragment has been detached, when
                // getActivity() would return null, so the menu refresh is skipped then.
                if (!isAdded()) {
                    return;
                }

                getActivity().supportInvalidateOptionsMenu(); // calls onPrepareOptionsMenu()
            }

            @Override
            public void onDrawerOpened(View drawerView) {
                super.onDrawerOpened(drawerView);
                if (!isAdded()) {
                    return;
                }

                // Only the first manual open writes the preference; later opens skip the write
                // because the in-memory flag is already true.
                if (!userLearnedDrawer) {
                    // The user manually opened the drawer; store this flag to prevent auto-showing
                    // the navigation drawer automatically in the future.
                    userLearnedDrawer = true;
                    SharedPreferences sp = PreferenceManager
                            .getDefaultSharedPreferences(getActivity());
                    // apply() saves the flag in the background without blocking the UI thread;
                    // onCreate reads it back the next time the fragment is created.
                    sp.edit().putBoolean(PREF_USER_LEARNED_DRAWER, true).apply();
                }

                getActivity().supportInvalidateOptionsMenu(); // calls onPrepareOptionsMenu()
            }
        };

        // If the user hasn't 'learned' about the drawer, open it to introduce them to the drawer.
        if (!userLearnedDrawer) {
            // With the flag false, which is the default when nothing is stored yet (see onCreate),
            // the drawer opens as soon as init runs.
            this.drawerLayout.openDrawer(fragmentContainerView);
        }

        // Defer code dependent on restoration of previous instance state.
        this.drawerLayout.post(new Runnable() {
            @Override
            public void run() {
                // Matches the toggle icon to whether the drawer is open or closed at that moment,
                // including an open started just above.
                drawerToggle.syncState();
            }
        });

        // Sends drawer open and close events to the toggle, so the overridden callbacks above and
        // its icon animation run.
        this.drawerLayout.setDrawerListener(drawerToggle);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Indicate that this fragment would like to influence the set of actions in the action bar.
        setHasOptionsMenu(true);
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        // Assumes init has already created drawerToggle.
        super.onConfigurationChanged(newConfig);
        // Forward the new configuration the drawer toggle component.
        drawerToggle.onConfigurationChanged(newConfig);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Read in the flag indicating whether or not the user has demonstrated awareness of the
        // drawer. See PREF_USER_LEARNED_DRAWER for details.
        SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(getActivity());
        // Defaults to false, so a user with no stored value counts as not having seen the drawer
        // yet.
        userLearnedDrawer = sp.getBoolean(PREF_USER_LEARNED_DRAWER, false);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The layout's root must be a ListView for this cast to succeed; attachToRoot is false
        // because the framework attaches the returned view itself.
        drawerListView = (ListView) inflater.inflate(R.layout.navigation_drawer_fragment, container, false);
        return drawerListView;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Let the drawer toggle handle the app icon first.
        if (drawerToggle.onOptionsItemSelected(item)) {
            // Returning true tells the activity that the toggle used the home tap to open or close
            // the drawer; any other item goes to the default handling.
            return true;
        }

        return super.onOptionsItemSelected(item);
    }

    /**
     * Rebuilds the whole drawer from scratch, so calling it again after a purchase or a login
     * change updates the entries. It needs the fragment attached and onCreateView already done.
     * The billing service is passed straight to BillingManager for each of the six ownership
     * checks.
     */
    public void verifyOwnedFeatures(IInAppBillingService inAppBillingService) {
        boolean isAdvancedStopwatchFeatureOwned = BillingManager.getInstance().isOwnerOf(getActivity(), inAppBillingService, BillingFeature.ADVANCED_STOPWATCH);
        boolean isRotaxMaxSeniorJettingFeatureOwned = BillingManager.getInstance().isOwnerOf(getActivity(), inAppBillingService, BillingFeature.ROTAX_MAX_SENIOR_JETTING);
        boolean isRotaxMaxJuniorJettingFeatureOwned = BillingManager.getInstance().isOwnerOf(getActivity(), inAppBillingService, BillingFeature.ROTAX_MAX_JUNIOR_JETTING);
        boolean isRotaxMaxMiniJettingFeatureOwned = BillingManager.getInstance().isOwnerOf(getActivity(), inAppBillingService, BillingFeature.ROTAX_MAX_MINI_JETTING);
        boolean isSetupsFeatureOwned = BillingManager.getInstance().isOwnerOf(getActivity(), inAppBillingService, BillingFeature.SETUPS);
        boolean isAlfanoImportFeatureOwned = BillingManager.getInstance().isOwnerOf(getActivity(), inAppBillingService, BillingFeature.ALFANO_IMPORT);

        // Entries appear in the drawer in the order they are added: 19 are always present, and a
        // logout entry is added at the end when a non-guest user is logged in.
        List<NavigationDrawerItem> navigationDrawerItemList = new ArrayList<>();
        // Each paid feature adds exactly one entry either way. Owned features open their real
        // screen; unowned ones open an intro screen and use an analytics label ending in _intro.
        // For example, with Setups not owned, tapping Setups starts SetupsIntroActivity and sends
        // the label setups_intro.
        if(isSetupsFeatureOwned)
            navigationDrawerItemList.add(new NavigationDrawerItemActivity(getActivity().getString(R.string.home_setups), getActivity().getResources().getDrawable(R.drawable.ic_database), "setups", SetupsActivity.class));
        else
            navigationDrawerItemList.add(new NavigationDrawerItemActivity(getActivity().getString(R.string.home_setups), getActivity().getResources().getDrawable(R.drawable.ic_database), "setups_intro", SetupsIntroActivity.class));
        // Tracks and Stopwatch do not depend on billing.
        navigationDrawerItemList.add(new NavigationDrawerItemActivity(getActivity().getString(R.string.home_track), getActivity().getResources().getDrawable(R.drawable.ic_track), "tracks", TracksActivity.class));
        navigationDrawerItemList.add(new NavigationDrawerItemActivity(getActivity().getString(R.string.home_stopwatch), getActivity().getResources().getDrawable(R.drawable.ic_stopwatch), "stopwatch", StopwatchActivity.class));
        // Same owned-or-intro choice as Setups, repeated below for the three jetting features and
        // Alfano import.
        if(isAdvancedStopwatchFeatureOwned)
            navigationDrawerItemList.add(new NavigationDrawerItemActivity(getActivity().getString(R.string.home_advanced_stopwatch), getActivity().getResources().getDrawable(R.drawable.ic_advanced_stopwatch), "advanced_stopwatch", AdvancedStopwatchActivity.class));
        else
            navigationDrawerItemList.add(new NavigationDrawerItemActivity(getActivity().getString(R.string.home_advanced_stopwatch), getActivity().getResources().getDrawable(R.drawable.ic_advanced_stopwatch), "advanced_stopwatch_intro", AdvancedStopwatchIntroActivity.class));
        if(isRotaxMaxSeniorJettingFeatureOwned)
            navigationDrawerItemList.add(new NavigationDrawerItemActivity(getActivity().getString(R.string.home_rotax_max_senior_jetting), getActivity().getResources().getDrawable(R.drawable.ic_jetting), "rotax_max_senior_jetting", RotaxMaxSeniorJettingActivity.class));
        else
            navigationDrawerItemList.add(new NavigationDrawerItemActivity(getActivity().getString(R.string.home_rotax_max_senior_jetting), getActivity().getResources().getDrawable(R.drawable.ic_jetting), "rotax_max_senior_jetting_intro", RotaxMaxSeniorJettingIntroActivity.class));
        if(isRotaxMaxJuniorJettingFeatureOwned)
            navigationDrawerItemList.add(new NavigationDrawerItemActivity(getActivity().getString(R.string.home_rotax_max_junior_jetting), getActivity().getResources().getDrawable(R.drawable.ic_jetting), "rotax_max_junior_jetting", RotaxMaxJuniorJettingActivity.class));
        else
            navigationDrawerItemList.add(new NavigationDrawerItemActivity(getActivity().getString(R.string.home_rotax_max_junior_jetting), getActivity().getResources().getDrawable(R.drawable.ic_jetting), "rotax_max_junior_jetting_intro", RotaxMaxJuniorJettingIntroActivity.class));
        if(isRotaxMaxMiniJettingFeatureOwned)
            navigationDrawerItemList.add(new NavigationDrawerItemActivity(getActivity().getString(R.string.home_rotax_max_mini_jetting), getActivity().getResources().getDrawable(R.drawable.ic_jetting), "rotax_max_mini_jetting", RotaxMaxMiniJettingActivity.class));
        else
            navigationDrawerItemList.add(new NavigationDrawerItemActivity(getActivity().getString(R.string.home_rotax_max_mini_jetting), getActivity().getResources().getDrawable(R.drawable.ic_jetting), "rotax_max_mini_jetting_intro", RotaxMaxMiniJettingIntroActivity.class));
        if(isAlfanoImportFeatureOwned)
            navigationDrawerItemList.add(new NavigationDrawerItemActivity(getActivity().getString(R.string.home_alfano_import), getActivity().getResources().getDrawable(R.drawable.ic_alfano), "alfano_import", AlfanoImportActivity.class));
        else
            navigationDrawerItemList.add(new NavigationDrawerItemActivity(getActivity().getString(R.string.home_alfano_import), getActivity().getResources().getDrawable(R.drawable.ic_alfano), "alfano_import_intro", AlfanoImportIntroActivity.class));
        // KT import, the calculators and the flags screen are always listed.
        navigationDrawerItemList.add(new NavigationDrawerItemActivity(getActivity().getString(R.string.home_kt_import), getActivity().getResources().getDrawable(R.drawable.ic_kt_import), "kt_import", KTImportActivity.class));
        navigationDrawerItemList.add(new NavigationDrawerItemActivity(getActivity().getString(R.string.home_gear_ratio), getActivity().getResources().getDrawable(R.drawable.ic_gear_ratio), "gear_ratio", GearRatioActivity.class));
        navigationDrawerItemList.add(new NavigationDrawerItemActivity(getActivity().getString(R.string.home_fuel_oil_mix_ratio), getActivity().getResources().getDrawable(R.drawable.ic_oil), "fuel_oil_mix", FuelOilMixActivity.class));
        navigationDrawerItemList.add(new NavigationDrawerItemActivity(getActivity().getString(R.string.home_max_speed), getActivity().getResources().getDrawable(R.drawable.ic_max_speed), "max_speed", MaxSpeedActivity.class));
        navigationDrawerItemList.add(new NavigationDrawerItemActivity(getActivity().getString(R.string.home_average_speed), getActivity().getResources().getDrawable(R.drawable.ic_average_speed), "average_speed", AverageSpeedActivity.class));
        navigationDrawerItemList.add(new NavigationDrawerItemActivity(getActivity().getString(R.string.home_flags), getActivity().getResources().getDrawable(R.drawable.ic_flag), "flags", FlagsActivity.class));
        // Link entries take their URL from a string resource; the adapter opens it with
        // ACTION_VIEW.
        navigationDrawerItemList.add(new NavigationDrawerItemLink(getActivity().getString(R.string.home_facebook), getActivity().getResources().getDrawable(R.drawable.ic_facebook), "facebook", getString(R.string.facebook_url)));
        navigationDrawerItemList.add(new NavigationDrawerItemLink(getActivity().getString(R.string.home_twitter), getActivity().getResources().getDrawable(R.drawable.ic_twitter), "twitter", getString(R.string.twitter_url)));
        navigationDrawerItemList.add(new NavigationDrawerItemLink(getActivity().getString(R.string.home_google_plus), getActivity().getResources().getDrawable(R.drawable.ic_google_plus), "google_plus", getString(R.string.google_plus_url)));
        // The contact entry fills in the recipient from the contact_email string resource.
        navigationDrawerItemList.add(new NavigationDrawerItemContact(getActivity().getString(R.string.home_contact), getActivity().getResources().getDrawable(R.drawable.ic_email), "contact", getString(R.string.contact_email)));
        navigationDrawerItemList.add(new NavigationDrawerItemActivity(getActivity().getString(R.string.home_settings), getActivity().getResources().getDrawable(R.drawable.ic_settings), "settings", SettingsActivity.class));
        // The label adds the username in parentheses, giving the form "label (username)"; guest
        // sessions get no logout entry.
        if(KinveyUtil.get(getActivity()).isLoggedWithoutGuestAccount())
            navigationDrawerItemList.add(new NavigationDrawerItemLogout(getActivity().getString(R.string.home_logout) + " (" + KinveyUtil.get(getActivity()).getKinveyClient().user().getUsername() + ")", getActivity().getResources().getDrawable(R.drawable.ic_logout), "logout"));

        // The adapter keeps this list and the activity context, which it casts to Activity when
        // inflating rows and sending analytics.
        adapter = new NavigationDrawerAdapter(getActivity(), R.layout.navigation_drawer_item, navigationDrawerItemList);
        drawerListView.setAdapter(adapter);
    }
}
