/*
 * Shows the tracks of one country in a list, sorted by name, zip code or city. It loads them
 * asynchronously from the Kinvey "Track" collection through a query. While loading, the list is
 * hidden. On success, the returned array becomes the adapter's data and the list shown again. A
 * click sends an analytics event, when the track has a name, and opens TrackActivity with the
 * chosen Track as the "track" extra. A failed load or a null result shows a toast and finishes the
 * host activity.
 */
package com.garlera.android.kartingtools.track;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.ListFragment;
import android.view.View;
import android.widget.ListView;
import android.widget.Toast;

import com.garlera.android.kartingtools.activity.R;
import com.garlera.android.kartingtools.activity.tracks.TrackActivity;
import com.garlera.android.kartingtools.util.GoogleAnalyticsTrackerUtil;
import com.garlera.android.kartingtools.util.KinveyDaoBuilder;
import com.garlera.android.kartingtools.util.StringUtil;
import com.kinvey.android.AsyncAppData;
import com.kinvey.android.callback.KinveyListCallback;
import com.kinvey.java.Query;
import com.kinvey.java.query.AbstractQuery;

import java.util.Arrays;
import java.util.List;

import timber.log.Timber;

public class TracksListFragment extends ListFragment {

    private List<Track> tracks;
    /**
     * Set in onActivityCreated; methods that use it assume the fragment is attached by then.
     */
    private Context context;

    private void onLoadingError() {
        onLoadingError(null);
    }

    /**
     * A failed load closes the host activity, so the user returns to the previous screen after the
     * toast.
     */
    private void onLoadingError(final Throwable e) {
        Toast.makeText(this.context, this.context.getString(R.string.tracks_loading_error),
                Toast.LENGTH_LONG).show();
        if (e == null) {
            Timber.d("Error while loading tracks");

        } else {
            Timber.d(e, "Error while loading tracks");
        }
        // The callback can arrive after the fragment has left its activity, when getActivity
        // returns null.
        if (this.getActivity() != null)
            this.getActivity().finish();
    }

    @Override
    public void onActivityCreated(final Bundle savedInstanceState) {
        // Only keeps the activity as context.
        super.onActivityCreated(savedInstanceState);
        this.context = this.getActivity();
    }

    @Override
    public void onListItemClick(final ListView listView, final View view,
                                final int position, final long id) {
        final Track track = this.tracks.get(position);
        // Analytics is skipped for tracks with an empty or null name; the detail screen still
        // opens.
        if (!StringUtil.isEmptyOrNull(track.getTrackName())) {
            GoogleAnalyticsTrackerUtil.send(this.getActivity().getApplication(),
                    "button_pressed", "track", track.getTrackName());
        }
        final Intent intent = new Intent(this.context, TrackActivity.class);
        // Passes the whole record, which works because Track is Serializable.
        intent.putExtra("track", track);
        this.startActivity(intent);
    }

    public void reloadList(final String country, final TrackSort trackSort) {
        // Hides the list and shows the fragment's progress indicator until the load callback runs.
        this.setListShown(false);

        final AsyncAppData<Track> myTracks = new KinveyDaoBuilder<Track>().buildDaoWithOffline(Track.class, Track.COLLECTION_NAME, this.getActivity());
        final Query query = new Query();
        // Only tracks whose country field equals the given value are returned; a null country is
        // sent into the query unchanged.
        query.equals(Track.FIELD_COUNTRY, country);
        // Each choice adds a single ascending sort on one field; the default branch leaves the
        // query unsorted.
        switch (trackSort) {
            case NAME:
                query.addSort(Track.FIELD_TRACK_NAME, AbstractQuery.SortOrder.ASC);
                break;
            case ZIP_CODE:
                query.addSort(Track.FIELD_ZIP_CODE, AbstractQuery.SortOrder.ASC);
                break;
            case CITY:
                query.addSort(Track.FIELD_CITY, AbstractQuery.SortOrder.ASC);
                break;
            default:
                break;
        }
        myTracks.get(query, new KinveyListCallback<Track>() {

            public void onSuccess(final Track[] trackArray) {
                // A null array is handled like a failure.
                if (trackArray == null) {
                    onLoadingError();
                } else if (TracksListFragment.this.getView() != null) {
                    TracksListFragment.this.setListShown(true);
                    // Arrays.asList gives a fixed-size list backed by the array; it is kept so
                    // clicks resolve positions against the same data the adapter shows.
                    TracksListFragment.this.tracks = Arrays.asList(trackArray);
                    setListAdapter(new TrackListAdapter(getActivity(), R.layout.track_list_item, TracksListFragment.this.tracks));
                }
            }

            @Override
            public void onFailure(final Throwable e) {
                onLoadingError(e);
            }

        });
    }

}
