// Stand-in for the Maps SupportMapFragment: a plain support fragment whose view lists the map's markers (title, snippet); a tap on a row is an info-window click.
package com.google.android.gms.maps;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.FrameLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.google.android.gms.maps.model.Marker;

/**
 * Used from a layout ({@code <fragment android:name="com.google.android.gms.maps.SupportMapFragment" .../>}).
 * Nothing is drawn as a map: the view is a frame holding a list with one row per marker (title
 * above snippet), in the order they were added; a tap on a row calls the map's
 * OnInfoWindowClickListener with that marker. {@link #getMapAsync} calls back on the main thread,
 * after the call returns.
 */
public class SupportMapFragment extends Fragment {

    private final GoogleMap map = new GoogleMap();

    public void getMapAsync(final OnMapReadyCallback callback) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                callback.onMapReady(map);
            }
        });
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        final ArrayAdapter<Marker> adapter = new ArrayAdapter<Marker>(inflater.getContext(),
                android.R.layout.simple_list_item_2, android.R.id.text1, map.markers) {
            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                View row = super.getView(position, convertView, parent);
                ((TextView) row.findViewById(android.R.id.text1)).setText(getItem(position).getTitle());
                ((TextView) row.findViewById(android.R.id.text2)).setText(getItem(position).getSnippet());
                return row;
            }
        };
        map.onMarkersChanged = new Runnable() {
            @Override
            public void run() {
                adapter.notifyDataSetChanged();
            }
        };
        ListView listView = new ListView(inflater.getContext());
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                map.onInfoWindowClickListener.onInfoWindowClick(map.markers.get(position));
            }
        });
        FrameLayout root = new FrameLayout(inflater.getContext());
        root.addView(listView);
        return root;
    }
}
