/*
 * Fills one list row per Setup from a given layout, showing name, session date and time, driver,
 * best lap time, temperature and asphalt. A row is inflated only when no recycled view is handed
 * in. Each optional value either fills its text view and shows its row layout, or hides that
 * layout with GONE. Name and date have no layout to hide and fall back to empty text. The best lap
 * time is drawn in the accent color when the setup's display flag is set and in the primary color
 * otherwise.
 */
package com.garlera.android.kartingtools.setups;

import android.app.Activity;
import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.garlera.android.kartingtools.activity.R;
import com.garlera.android.kartingtools.util.StringUtil;
import com.garlera.android.kartingtools.util.TimeUtil;

import java.text.SimpleDateFormat;
import java.util.List;

public class SetupsListAdapter extends ArrayAdapter<Setup> {

	private Context context;
	/**
	 * The same list given to the ArrayAdapter superclass; getView reads rows from it by position.
	 */
	private List<Setup> setups;
	private int layoutResourceId;
	
	public SetupsListAdapter(Context context, int layoutResourceId, List<Setup> setups){
		super(context, layoutResourceId, setups);
		this.context = context;
		this.layoutResourceId = layoutResourceId;
		this.setups = setups;
	}
	
	@Override
	public View getView(int position, View convertView, ViewGroup parent){
		View v = convertView;
		Setup setup = setups.get(position);

		if (v == null) {
			// The context must be an Activity: it is cast here for its layout inflater, and any
			// other Context throws ClassCastException on the first row that needs inflating.
			LayoutInflater inflater = ((Activity) context).getLayoutInflater();
			// attachToRoot is false because the ListView adds the row itself; parent only supplies
			// layout parameters.
			v = inflater.inflate(layoutResourceId, parent, false);
		}

		// Views are reused, so every value and visibility is set again for this setup.
		if (v != null && setup != null) {
            TextView tvName = (TextView) v.findViewById(R.id.setupListItemName);
            TextView tvSessionDateTime =
                    (TextView) v.findViewById(R.id.setupListItemSessionDateTime);
            LinearLayout driverLayout =
                    (LinearLayout) v.findViewById(R.id.setupListItemDriverLayout);
            TextView tvDriver = (TextView) v.findViewById(R.id.setupListItemDriver);
            LinearLayout bestLapTimeLayout =
                    (LinearLayout) v.findViewById(R.id.setupListItemBestLapTimeLayout);
            TextView tvBestLapTime = (TextView) v.findViewById(R.id.setupListItemBestLapTime);
            LinearLayout temperatureLayout =
                    (LinearLayout) v.findViewById(R.id.setupListItemTemperatureLayout);
            TextView tvTemperature = (TextView) v.findViewById(R.id.setupListItemTemperature);
            LinearLayout asphaltLayout =
                    (LinearLayout) v.findViewById(R.id.setupListItemAsphaltLayout);
            TextView tvAsphalt = (TextView) v.findViewById(R.id.setupListItemAsphalt);


            // Naziv. Ako naziv nije unesen, ostavi prazan.
            if (!StringUtil.isEmptyOrNull(setup.getName())) {
                tvName.setText(setup.getName());
            } else {
                tvName.setText("");
            }

            // Datum i vrijeme sesije. Kratki format.
            if (setup.getDateTime() != null) {
                // Uses the default locale's SHORT date and SHORT time styles; getDateTime runs
                // twice here, converting the stored string each time.
                tvSessionDateTime.setText(SimpleDateFormat
                        .getDateTimeInstance(
                                SimpleDateFormat.SHORT, SimpleDateFormat.SHORT)
                        .format(setup.getDateTime()));
            } else {
                tvSessionDateTime.setText("");
            }

            // Vozač. Ako vozač nije unesen, izbaci ikonu i liniju.
            if (!StringUtil.isEmptyOrNull(setup.getDriver())) {
                // Text is set only when shown; a hidden driver row may keep an earlier setup's
                // text, which stays invisible while GONE.
                tvDriver.setText(setup.getDriver());
                driverLayout.setVisibility(View.VISIBLE);
            } else {
                driverLayout.setVisibility(View.GONE);
            }

            // Najbolje vrijeme kruga. Ako vrijeme nije unešeno, izbaci ikonu i liniju.
            if (setup.getBestLapTimeInMilis() != null) {
                tvBestLapTime.setText(
                        TimeUtil.getFormattedTime(setup.getBestLapTimeInMilis(), false, false));
                // Both colors are assigned explicitly, since a row last showing a driver's best
                // lap would otherwise keep the accent.
                tvBestLapTime.setTextColor(ContextCompat
                        .getColor(context, setup.isAbsoluteBestLapTimeByDriver() ?
                        R.color.accent : R.color.primary));
                bestLapTimeLayout.setVisibility(View.VISIBLE);
            } else {
                bestLapTimeLayout.setVisibility(View.GONE);
            }

			// Temperatura. Ako temperatura nije unešena, izbaci ikonu i liniju.
			if (setup.getTemperature() != null) {
				// The Integer is shown as its decimal string, e.g. 24 becomes "24", with nothing
				// appended in this code.
				tvTemperature.setText(setup.getTemperature().toString());
				temperatureLayout.setVisibility(View.VISIBLE);
			} else {
				temperatureLayout.setVisibility(View.GONE);
			}
			
			// Vrsta podloge. Ako nije unešena, izbaci ikonu i liniju.
			if (!StringUtil.isEmptyOrNull(setup.getAsphalt())) {
				tvAsphalt.setText(setup.getAsphalt());
				asphaltLayout.setVisibility(View.VISIBLE);
			} else {
				asphaltLayout.setVisibility(View.GONE);
			}

		}
		
		return v;
	}
}
