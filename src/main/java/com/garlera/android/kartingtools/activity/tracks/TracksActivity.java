/*
 * Shows the karting track list for one country and lets the user change the country and the sort
 * order from the toolbar. onCreate loads three resource arrays whose entries share indexes
 * (country key, ISO code, label), picks a starting country and asks the list fragment to reload
 * with that country and the sort. Menu ids carry the choice: sort ids 10–12, suggest 20, world map
 * 30, and countries at 100 plus their array index, which onOptionsItemSelected turns back into a
 * position. Opening the map goes through TracksActivityPermissionsDispatcher, which calls back
 * openMap or one of the two toast methods.
 */
package com.garlera.android.kartingtools.activity.tracks;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.support.v4.view.MenuItemCompat;
import android.telephony.TelephonyManager;
import android.view.Menu;
import android.view.MenuItem;
import android.view.SubMenu;
import android.widget.Toast;

import butterknife.ButterKnife;

import com.garlera.android.kartingtools.activity.AbstractSubActivity;
import com.garlera.android.kartingtools.activity.R;
import com.garlera.android.kartingtools.track.TrackSort;
import com.garlera.android.kartingtools.track.TracksListFragment;

import timber.log.Timber;

public class TracksActivity extends AbstractSubActivity {

	/**
	 * Country item ids are this base plus the index into the country arrays, so 40 countries take
	 * ids 100–139; the fixed ids below must stay under this base.
	 */
	private static final int MENU_ID_COUNTRY_START = 100;
    private static final int MENU_ID_SORT_TRACK_NAME = 10;
    private static final int MENU_ID_SORT_ZIP_CODE = 11;
    private static final int MENU_ID_SORT_CITY = 12;
	private static final int MENU_ID_SUGGEST = 20;
	private static final int MENU_ID_WORLD_MAP = 30;
	/**
	 * Entry i of the key, ISO and label arrays describes the same country, so the three resources
	 * must keep the same order and length.
	 */
	private String[] countriesKeyArray;
	private String[] countriesIsoArray;
	private String[] countriesLabelArray;
	/**
	 * Every reload passes both the current country and the current sort, so changing one keeps the
	 * other.
	 */
	private String currentCountryKey;
	private TrackSort currentTrackSort;
	private TracksListFragment tracksListFragment;

	/**
	 * Reads the "country" entry from the default shared preferences and returns null when it was
	 * never stored; static so other screens can read it with any Context.
	 */
	public static String getCountryKeyPreference(Context activity) {
		SharedPreferences settings = PreferenceManager.getDefaultSharedPreferences(activity);
		return settings.getString("country", null);
	}
	
	/**
	 * Linear, case-insensitive search that returns the boxed index of the first match or null when
	 * none matches; for example "us" in {"fr", "US"} gives 1, and a null string never matches.
	 */
	private Integer indexOf(String[] array, String string) {
		for(int i=0; i<array.length; i++) {
			if(array[i].equalsIgnoreCase(string)) {
				return i;
			}
		}
		return null;
	}
	
	/**
	 * Returns the country key from preferences. If preference is not set, return simcard country, if unable, return
	 * the US.  
	 */
	private String getDefaultCountryKey() {
		// Falls back in order: stored preference, then the SIM's country matched against the ISO
		// array, then the fixed key below.
		String countryKey = getCountryKeyPreference(this);
		if(countryKey==null) {
			// Any exception from the telephony lookup is logged and ends in the fixed default
			// instead of stopping onCreate.
			try{
				TelephonyManager tm = (TelephonyManager)getSystemService(Context.TELEPHONY_SERVICE); 
				if(tm != null) {
					String simCountryIso = tm.getSimCountryIso();
					// The SIM ISO code is found in the ISO array and that same index picks the
					// country key.
					Integer index = indexOf(countriesIsoArray, simCountryIso);
					if(index!=null) {
						return countriesKeyArray[index];
					}
				}
			}
			catch(Exception e){
				Timber.w("Get sim country", e);
			}
			// Reached when there is no preference and the SIM gave no matching country or the
			// lookup failed.
			countryKey = "United States";
		}
		return countryKey;
	}
	
	/**
	 * Sends a plain-text ACTION_SEND whose recipient, subject and body come from string resources;
	 * the system chooses which app handles it.
	 */
	public static void sendSuggestTrackEmail(Context activity) {
		Intent intent = new Intent(Intent.ACTION_SEND);
		intent.setType("text/plain");
		intent.putExtra(Intent.EXTRA_EMAIL, new String[] { activity.getString(R.string.contact_email) });
		intent.putExtra(Intent.EXTRA_SUBJECT, activity.getString(R.string.tracks_menu_suggest));
		intent.putExtra(Intent.EXTRA_TEXT, activity.getString(R.string.tracks_menu_suggest_email));
		activity.startActivity(intent);
	}
	
	@Override
	protected String getScreenName() {
		return getClass().getSimpleName();
	}
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.tracks_activity);
		initToolbar();
		ButterKnife.bind(this);
		// These arrays must be loaded before getDefaultCountryKey, which indexes into them.
		countriesKeyArray = getResources().getStringArray(R.array.countries_key_array);
		countriesIsoArray = getResources().getStringArray(R.array.countries_iso_array);
		countriesLabelArray = getResources().getStringArray(R.array.countries_label_array);
		
		//TracksListFragment
		tracksListFragment = (TracksListFragment) getSupportFragmentManager().findFragmentById(R.id.tracksListFragment);
		currentCountryKey = getDefaultCountryKey();
		currentTrackSort = TrackSort.NAME;
		tracksListFragment.reloadList(currentCountryKey, currentTrackSort);
		// The chosen key is mapped back to its index so the title shows the label at the same
		// position.
		int labelIndex = indexOf(countriesKeyArray, currentCountryKey);
		getSupportActionBar().setTitle(countriesLabelArray[labelIndex]);
		
		//enable app indexing
		enableAppIndexing(R.string.activity_tracks, R.string.activity_description_tracks, getClass().getSimpleName());
	}
	
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// country menu
		SubMenu subMenu = menu.addSubMenu(getString(R.string.tracks_menu_country));
		// Item i gets id 100 + i in label order, the inverse of the mapping in
		// onOptionsItemSelected.
		for(int i=0; i<countriesLabelArray.length; i++) {
			subMenu.add(Menu.NONE, i+MENU_ID_COUNTRY_START, Menu.NONE, countriesLabelArray[i]);
		}
		MenuItem subMenuItem = subMenu.getItem();
		subMenuItem.setIcon(R.drawable.ic_toolbar_earth);
		MenuItemCompat.setShowAsAction(subMenuItem, MenuItem.SHOW_AS_ACTION_ALWAYS);

        // sort menu for sorting
        subMenu = menu.addSubMenu(getString(R.string.tracks_menu_sort));
        subMenu.add(Menu.NONE, MENU_ID_SORT_TRACK_NAME, Menu.NONE, getString(R.string.tracks_menu_sort_track_name));
        subMenu.add(Menu.NONE, MENU_ID_SORT_ZIP_CODE, Menu.NONE, getString(R.string.tracks_menu_sort_zipcode));
        subMenu.add(Menu.NONE, MENU_ID_SORT_CITY, Menu.NONE, getString(R.string.tracks_menu_sort_city));
        subMenuItem = subMenu.getItem();
        subMenuItem.setIcon(R.drawable.ic_toolbar_sort);
        MenuItemCompat.setShowAsAction(subMenuItem, MenuItem.SHOW_AS_ACTION_ALWAYS);
		
		//suggest track menu (overflow menu)
		MenuItemCompat.setShowAsAction(menu.addSubMenu(Menu.NONE, MENU_ID_SUGGEST, Menu.NONE, getString(R.string.tracks_menu_suggest)).getItem(), MenuItem.SHOW_AS_ACTION_NEVER);

		//world map track menu (overflow menu)
		MenuItemCompat.setShowAsAction(menu.addSubMenu(Menu.NONE, MENU_ID_WORLD_MAP, Menu.NONE, getString(R.string.tracks_menu_world_map)).getItem(), MenuItem.SHOW_AS_ACTION_NEVER);
		
		return super.onCreateOptionsMenu(menu);
	}
	
	@Override
	public boolean onOptionsItemSelected(MenuItem mi) {
		// The suggest id only sends the email here; it matches none of the branches below, so its
		// return value comes from the superclass.
		int id = mi.getItemId();
        if(id == MENU_ID_SUGGEST) {
			sendSuggestTrackEmail(this);
		}

        if(id == MENU_ID_WORLD_MAP) {
            // Opening the map is handed to the dispatcher, which checks the storage permission
            // first.
            TracksActivityPermissionsDispatcher.openMapWithCheck(this);

        } else if(id == MENU_ID_SORT_TRACK_NAME) {
            currentTrackSort = TrackSort.NAME;
            tracksListFragment.reloadList(currentCountryKey, currentTrackSort);

        } else if(id == MENU_ID_SORT_ZIP_CODE) {
            currentTrackSort = TrackSort.ZIP_CODE;
            tracksListFragment.reloadList(currentCountryKey, currentTrackSort);

        } else if(id == MENU_ID_SORT_CITY) {
            currentTrackSort = TrackSort.CITY;
            tracksListFragment.reloadList(currentCountryKey, currentTrackSort);

        } else if(id >= MENU_ID_COUNTRY_START && id < MENU_ID_COUNTRY_START+countriesLabelArray.length) {
            int position = id-MENU_ID_COUNTRY_START;
			currentCountryKey = countriesKeyArray[position];
            tracksListFragment.reloadList(currentCountryKey, currentTrackSort);
			getSupportActionBar().setTitle(countriesLabelArray[position]);
		} else {
		    return super.onOptionsItemSelected(mi);
        }
        // Returning true marks the item as handled by this activity.
        return true;
    }

	        /**
	         * Package-private so the dispatcher in the same package can call it once the
	         * permission is held.
	         */
	        void openMap() {
        Intent intent = new Intent(TracksActivity.this, TracksMapActivity.class);
        startActivity(intent);
    }

	        /**
	         * Called by the dispatcher when the storage request is refused but can still be asked
	         * again.
	         */
	        void showDeniedPermission() {
        Toast.makeText(this, R.string.all_permission_write_storage_denied, Toast.LENGTH_LONG).show();
	}

	        /**
	         * Called by the dispatcher when the storage request is refused and the prompt can no
	         * longer be shown.
	         */
	        void showNeverAskPermission() {
        Toast.makeText(this, R.string.all_permission_write_storage_never_ask, Toast.LENGTH_LONG).show();
    }

	@Override
	public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
		super.onRequestPermissionsResult(requestCode, permissions, grantResults);
		// Forwards the result so the dispatcher can finish a pending map request.
		TracksActivityPermissionsDispatcher.onRequestPermissionsResult(this, requestCode, grantResults);
    }

}
