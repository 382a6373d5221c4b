/*
 * Shows the signed-in user's saved setups, filtered by track and sorted by a chosen field. On
 * create, a guest or signed-out user is sent to the login screen. Otherwise the layout is bound
 * and a server endpoint is asked for the distinct track names of the user's setups, which fill a
 * toolbar spinner. The chosen track is kept in the default shared preferences under
 * currentTrackName. Both the spinner listener and the sort menu read that value together with
 * currentSetupSort to reload the list fragment. The add button saves a blank setup and opens it
 * for editing.
 */
package com.garlera.android.kartingtools.activity.setups;

import android.content.Intent;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.support.v4.view.MenuItemCompat;
import android.view.Menu;
import android.view.MenuItem;
import android.view.SubMenu;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Spinner;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.garlera.android.kartingtools.activity.AbstractSubActivity;
import com.garlera.android.kartingtools.activity.HomeActivity;
import com.garlera.android.kartingtools.activity.LoginActivity;
import com.garlera.android.kartingtools.activity.R;
import com.garlera.android.kartingtools.setups.Setup;
import com.garlera.android.kartingtools.setups.SetupErrorManager;
import com.garlera.android.kartingtools.setups.SetupSort;
import com.garlera.android.kartingtools.setups.SetupsListFragment;
import com.garlera.android.kartingtools.util.KinveyDaoBuilder;
import com.garlera.android.kartingtools.util.KinveyUtil;
import com.google.api.client.json.GenericJson;
import com.kinvey.android.AsyncCustomEndpoints;
import com.kinvey.android.callback.KinveyListCallback;
import com.kinvey.java.core.KinveyClientCallback;

import java.util.Arrays;
import java.util.Date;
import java.util.List;

public class SetupsActivity extends AbstractSubActivity {

    // FIELDS --------------------------------------------------------------------------------------

	private SetupsListFragment setupsListFragment;
	/**
	 * Sort order passed to each list reload; it is set to DATE_TIME at the end of onCreate and
	 * replaced by each sort menu choice.
	 */
	private SetupSort currentSetupSort;

	/**
	 * Item ids for the sort sub-menu entries; onOptionsItemSelected maps each one back to a
	 * SetupSort.
	 */
	private static final int MENU_ID_SORT_DATE_TIME = 10;
	private static final int MENU_ID_SORT_DRIVER = 11;
    private static final int MENU_ID_SORT_ASPHALT = 12;
    private static final int MENU_ID_SORT_BEST_LAP_TIME = 13;

    @Override
    protected String getScreenName() {
        return getClass().getSimpleName();
    }

    // LIFECYCLE -----------------------------------------------------------------------------------

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// Redirect to login screen if needed
		if (!KinveyUtil.get(this).isLoggedWithoutGuestAccount()) {
			startActivity(new Intent(this, LoginActivity.class));
			// finish removes this screen, so going back from login does not land here; the else
			// branch is skipped, so no layout, fragment or sort is set up.
			finish();
		} else {

            setContentView(R.layout.setups_activity);
            initToolbar();
            ButterKnife.bind(this);

            // The list fragment is declared in the layout, so it can only be found after
            // setContentView.
            setupsListFragment = (SetupsListFragment) getSupportFragmentManager().findFragmentById(
                    R.id.setupsListFragment);

            // The track query runs asynchronously; the list itself is loaded once the spinner
            // built from its result reports a selection.
            loadSetupsSpinner();

            currentSetupSort = SetupSort.DATE_TIME;
        }
	}

    /**
     * Asks the distinctByUser custom endpoint for the distinct values of the track column in the
     * Setup collection, then builds a track spinner in the toolbar from them; a load failure is
     * handed to SetupErrorManager.
     */
    public void loadSetupsSpinner() {
		// Get track names
        AsyncCustomEndpoints<Object, String> endpoints = KinveyUtil.get(SetupsActivity.this).buildCustomEndPoints();
        GenericJson args = new GenericJson();
        args.put("collectionName", "Setup");
        args.put("columnName", "track");
		endpoints.callEndpoint("distinctByUser", args, new KinveyListCallback<String>() {
		    @Override
		    public void onFailure(Throwable e) {
                SetupErrorManager.onLoadingError(SetupsActivity.this, e);
		    }

		    @Override
		    public void onSuccess(String[] result) {
                List<String> distinctValues = Arrays.asList(result);
                // With no tracks, no spinner is added and no reload is requested, so the fragment
                // only leaves its loading state and shows an empty list.
                if (distinctValues.isEmpty()) {
                    // No setups, so set the spinner loading state as not showing
                    setupsListFragment.setListShown(true);
                } else {
		            final ArrayAdapter<String> tracksArrayAdapter = new ArrayAdapter<String>(SetupsActivity.this, R.layout.toolbar_spinner_title);
                    for (String distinctValue : distinctValues) {
                        tracksArrayAdapter.add(distinctValue);
                    }

                    // The spinner is built from the action bar's themed context so that it takes
                    // the toolbar's styling.
                    Spinner spinner = new Spinner(getSupportActionBar().getThemedContext());
                    spinner.setAdapter(tracksArrayAdapter);
                    // With a single track there is nothing to choose, so the spinner is shown but
                    // disabled.
                    if (distinctValues.size() <= 1) {
                        spinner.setEnabled(false);
                    }

                    // Load track selection from preferences
                    String currentTrackName = PreferenceManager.getDefaultSharedPreferences(SetupsActivity.this).getString("currentTrackName", null);
                    if (currentTrackName != null) {
                        // The stored name is looked up in the returned list, whose order matches
                        // the adapter because the adapter was filled from it in the same order.
                        int position = distinctValues.indexOf(currentTrackName);
                        spinner.setSelection(position);
                    }

                    toolbar.addView(spinner);

                    spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

                        @Override
                        public void onItemSelected(AdapterView<?> parentView, View selectedItemView,
                                                   int position, long id) {
                            // Each selection is written with commit, a synchronous write, so a
                            // later sort change reads the same track; the list is then reloaded
                            // for that track with the current sort.
                            String selectedTrackName = tracksArrayAdapter.getItem(position);
                            // Update track selection into preferences
                            PreferenceManager.getDefaultSharedPreferences(SetupsActivity.this).edit()
                                    .putString("currentTrackName", selectedTrackName).commit();
                            setupsListFragment.reloadList(selectedTrackName, currentSetupSort);
                        }

                        @Override
                        public void onNothingSelected(AdapterView<?> parentView) { }

                    });
                }
		    }
		});
	}

    /**
     * Adds a sort sub-menu with one entry per sortable field, shown as a toolbar icon that is
     * always visible.
     */
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Sub-menu sort
        SubMenu subMenu = menu.addSubMenu(getString(R.string.setups_menu_sort));
        subMenu.add(Menu.NONE, MENU_ID_SORT_DATE_TIME, Menu.NONE, getString(R.string.setup_field_date_time));
        subMenu.add(Menu.NONE, MENU_ID_SORT_DRIVER, Menu.NONE, getString(R.string.setup_field_driver));
        subMenu.add(Menu.NONE, MENU_ID_SORT_ASPHALT, Menu.NONE, getString(R.string.setup_field_asphalt));
        subMenu.add(Menu.NONE, MENU_ID_SORT_BEST_LAP_TIME, Menu.NONE, getString(R.string.setup_field_best_lap_time));
        // getItem on a SubMenu returns the item that opens it, and that item carries the toolbar
        // icon.
        MenuItem subMenuItemSort = subMenu.getItem();
        subMenuItemSort.setIcon(R.drawable.ic_toolbar_sort);
        MenuItemCompat.setShowAsAction(subMenuItemSort, MenuItemCompat.SHOW_AS_ACTION_ALWAYS);

        return super.onCreateOptionsMenu(menu);
    }

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
        // The track is read from preferences, not from the spinner; it is null if no track was
        // ever selected, and that null is passed on to the reload.
        String currentTrackName = PreferenceManager.getDefaultSharedPreferences(SetupsActivity.this).getString("currentTrackName", null);

		// Each sort entry stores its new sort, so later track changes keep it, and then reloads
		// the list; any other item goes to the superclass.
		switch (item.getItemId()) {
		case MENU_ID_SORT_DATE_TIME:
			currentSetupSort = SetupSort.DATE_TIME;
			setupsListFragment.reloadList(currentTrackName, currentSetupSort);
			return true;
		case MENU_ID_SORT_DRIVER:
            currentSetupSort = SetupSort.DRIVER;
            setupsListFragment.reloadList(currentTrackName, currentSetupSort);
            return true;
        case MENU_ID_SORT_ASPHALT:
            currentSetupSort = SetupSort.ASPHALT;
            setupsListFragment.reloadList(currentTrackName, currentSetupSort);
            return true;
        case MENU_ID_SORT_BEST_LAP_TIME:
            currentSetupSort = SetupSort.BEST_LAP_TIME;
            setupsListFragment.reloadList(currentTrackName, currentSetupSort);
            return true;
		default:
			return super.onOptionsItemSelected(item);
		}
	}

	// ACTIONS AND EVENTS --------------------------------------------------------------------------

	@OnClick(R.id.setupAddButton)
    public void add() {
        // The new setup is stamped with the current date and time before its first save.
        Setup setup = new Setup();
        setup.setDateTime(new Date());

        // Build DAO manually - without offline mode
        new KinveyDaoBuilder<Setup>().buildDaoWithoutOffline(Setup.class, "Setup", SetupsActivity.this)
                .save(setup, new KinveyClientCallback<Setup>() {

            @Override
            public void onFailure(Throwable e) {
                SetupErrorManager.onSavingError(SetupsActivity.this, e);
            }

            @Override
            public void onSuccess(Setup newSetup) {
                // The copy returned by the save is passed under the setup extra to SetupActivity
                // for editing.
                Intent intent = new Intent(SetupsActivity.this, SetupActivity.class);
                intent.putExtra("setup", newSetup);
                startActivity(intent);
            }

        });
    }

    @Override
    public void onBackPressed() {
        Intent intent = new Intent(this, HomeActivity.class);
        // Back always goes to HomeActivity; if home is already in the task,
        // FLAG_ACTIVITY_CLEAR_TOP brings it forward and finishes the activities above it, this one
        // included.
        intent.setFlags( Intent.FLAG_ACTIVITY_CLEAR_TOP );
        startActivity(intent);
    }

}
