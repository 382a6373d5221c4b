/*
 * Shows the setups loaded from the Kinvey "Setup" collection in a list and opens the tapped one in
 * SetupActivity. reloadList queries with an optional track filter and one sort key, then the
 * callback marks each driver's fastest setup and hands the list to SetupsListAdapter. The setups
 * field is filled by that callback and indexed by item clicks, so clicks rely on a finished load.
 */
package com.garlera.android.kartingtools.setups;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.ListFragment;
import android.view.View;
import android.widget.ListView;

import com.garlera.android.kartingtools.activity.R;
import com.garlera.android.kartingtools.activity.setups.SetupActivity;
import com.garlera.android.kartingtools.util.KinveyDaoBuilder;
import com.kinvey.android.AsyncAppData;
import com.kinvey.android.callback.KinveyListCallback;
import com.kinvey.java.Query;
import com.kinvey.java.query.AbstractQuery;

import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SetupsListFragment extends ListFragment
{

    private Context context;
    private List<Setup> setups;

    /**
     * Works in two passes: first it keeps, per driver, the setup with the smallest non-null lap
     * time, then it sets the flag on each kept setup. Setups without a lap time are skipped, a tie
     * keeps the first one met because the comparison is strict, and a null driver forms its own
     * group. Example: a driver's setups at 62000 and 61500 ms flag only the 61500 one.
     */
    private void flagBestLapTimeByDriver()
    {
        // Store for each driver his best lap time
        Map<String, Setup> bestLapTimeByDriver = new HashMap<String, Setup>();
        for (Setup setup : setups)
        {
            if (setup.getBestLapTimeInMilis() != null)
            {
                String setupDriver = setup.getDriver();
                if (!bestLapTimeByDriver.containsKey(setupDriver))
                {
                    bestLapTimeByDriver.put(setupDriver, setup);
                }
                else if (setup.getBestLapTimeInMilis() < bestLapTimeByDriver.get(setupDriver).getBestLapTimeInMilis())
                {
                    bestLapTimeByDriver.put(setupDriver, setup);
                }
            }
        }
        // Flag best laps time
        for (Map.Entry<String, Setup> entry : bestLapTimeByDriver.entrySet())
        {
            entry.getValue().setIsAbsoluteBestLapTimeByDriver(true);
        }
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState)
    {
        super.onActivityCreated(savedInstanceState);
        // Kept for building the Intent in onListItemClick.
        context = getActivity().getApplicationContext();

        setEmptyText(getString(R.string.setup_no_setup));
    }

    @Override
    public void onListItemClick(ListView l, View v, int position, long id)
    {
        // Get the selected item
        Setup setup = setups.get(position);

        // Open the setup activity
        Intent intent = new Intent(context, SetupActivity.class);
        // The row position indexes setups, the same list given to the adapter, and the chosen
        // setup travels as the "setup" extra.
        intent.putExtra("setup", setup);
        startActivity(intent);
    }

    public void reloadList(String track, SetupSort sort)
    {
        // Shows the progress indicator until the callback decides; sort must not be null, since a
        // switch on a null enum throws NullPointerException.
        setListShown(false);

        AsyncAppData<Setup> setupColl = new KinveyDaoBuilder<Setup>()
                .buildDaoWithoutOffline(Setup.class, "Setup", getActivity());

        Query query = new Query();
        // A null track adds no filter, so setups of all tracks load.
        if (track != null)
        {
            query.equals("track", track);
        }

        // Apply sort
        switch (sort)
        {
            case DATE_TIME:
                query.addSort("dateTime", AbstractQuery.SortOrder.DESC);
                break;
            case DRIVER:
                query.addSort("driver", AbstractQuery.SortOrder.ASC);
                break;
            case ASPHALT:
                query.addSort("asphalt", AbstractQuery.SortOrder.ASC);
                break;
            case BEST_LAP_TIME:
                query.addSort("bestLapTimeInMilis", AbstractQuery.SortOrder.ASC);
                break;
            default:
                break;
        }

        setupColl.get(query, new KinveyListCallback<Setup>()
        {
            @Override
            public void onFailure(Throwable error)
            {
                SetupErrorManager.onLoadingError(getActivity(), error);
            }

            @Override
            public void onSuccess(Setup[] results)
            {
                // A null result counts as a loading error, not an empty list.
                if (results == null)
                {
                    SetupErrorManager.onLoadingError(getActivity());
                }
                else
                {
                    // Arrays.asList gives a fixed-size list, so setups cannot be added or removed
                    // later.
                    setups = Arrays.asList(results);
                    flagBestLapTimeByDriver();

                    for (Setup setup : setups)
                    {
                        boolean b = setup.isAbsoluteBestLapTimeByDriver();
                        System.out.println(b);
                    }

                    // The callback may arrive after the view is gone; setListShown needs the
                    // content view, so showing is skipped then.
                    if (SetupsListFragment.this.getView() != null)
                    {
                        setListShown(true);
                        // Display list
                        setListAdapter(new SetupsListAdapter(getActivity(), R.layout.setup_list_item, setups));
                    }
                }
            }
        });
    }
}
