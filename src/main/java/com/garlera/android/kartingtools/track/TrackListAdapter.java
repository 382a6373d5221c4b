/*
 * Fills each row of the track list with the track's name, zip code and city, reusing rows the
 * ListView hands back. A null field shows as empty text instead of leaving an earlier track's
 * value in a recycled row.
 */
package com.garlera.android.kartingtools.track;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.garlera.android.kartingtools.activity.R;

import java.util.List;

public class TrackListAdapter extends ArrayAdapter<Track> {

    private Context context;
    private int layoutResourceId;
    private List<Track> tracks;

    public TrackListAdapter(final Context context, final int layoutResourceId,
                            final List<Track> tracks) {
        // The same list reference goes to ArrayAdapter, so the item count and the positions used
        // in getView come from one list.
        super(context, layoutResourceId, tracks);
        this.context = context;
        this.layoutResourceId = layoutResourceId;
        this.tracks = tracks;
    }

    @Override
    public View getView(final int position, View rowView, final ViewGroup parent) {
        final Track track = this.tracks.get(position);

        if (rowView == null) {
            // The context must be an Activity; any other Context would fail the cast when the
            // first row is inflated.
            final LayoutInflater inflater = ((Activity) this.context).getLayoutInflater();
            // attachToRoot is false because the ListView attaches the row itself; inflation
            // happens only when no recycled row is offered.
            rowView = inflater.inflate(this.layoutResourceId, parent, false);
        }

        // A null track leaves the row as inflated or recycled, with whatever text it already had.
        if (rowView != null && track != null) {
            final TextView textViewTrackName = (TextView) rowView
                    .findViewById(R.id.trackListItemName);
            final TextView textViewZipCode = (TextView) rowView
                    .findViewById(R.id.trackListItemZipCode);
            final TextView textViewCity = (TextView) rowView
                    .findViewById(R.id.trackListItemCity);

            // A recycled row's text is cleared for null fields, so it never shows another track's value.
            if (track.getTrackName() != null) {
                textViewTrackName.setText(track.getTrackName());
            } else {
                textViewTrackName.setText("");
            }
            if (track.getZipCode() != null) {
                textViewZipCode.setText(track.getZipCode());
            } else {
                textViewZipCode.setText("");
            }
            if (track.getCity() != null) {
                textViewCity.setText(track.getCity());
            } else {
                textViewCity.setText("");
            }
        }

        return rowView;
    }

}
