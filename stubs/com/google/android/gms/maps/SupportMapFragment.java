// Stand-in for the Maps SupportMapFragment: a plain support fragment whose view lists the map's markers (title, snippet); a tap on a row is an info-window click.
package com.google.android.gms.maps;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.google.android.gms.maps.model.Marker;

import java.util.ArrayList;
import java.util.List;

/**
 * Usable from a layout ({@code <fragment android:name="com.google.android.gms.maps.SupportMapFragment" .../>})
 * or in code. Nothing is drawn as a map: the view, built in code, is a list with one row per
 * marker (title above snippet), in the order they were added; a tap on a row calls the map's
 * OnInfoWindowClickListener with that marker. {@link #getMapAsync} calls back on the main thread,
 * after the call returns, once the fragment has its view.
 */
public class SupportMapFragment extends Fragment {

    private final GoogleMap map = new GoogleMap();
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final List<OnMapReadyCallback> pendingCallbacks = new ArrayList<OnMapReadyCallback>();
    private MarkerAdapter adapter;
    private boolean viewReady;

    public SupportMapFragment() {
    }

    public static SupportMapFragment newInstance() {
        return new SupportMapFragment();
    }

    public void getMapAsync(OnMapReadyCallback callback) {
        if (callback == null) {
            return;
        }
        if (viewReady) {
            post(callback);
        } else {
            pendingCallbacks.add(callback);
        }
    }

    private void post(final OnMapReadyCallback callback) {
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                callback.onMapReady(map);
            }
        });
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Context context = inflater.getContext();
        FrameLayout root = new FrameLayout(context);

        ListView listView = new ListView(context);
        adapter = new MarkerAdapter();
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                map.clickInfoWindow(map.getMarkers().get(position));
            }
        });

        TextView empty = new TextView(context);
        empty.setGravity(Gravity.CENTER);
        empty.setText("No markers");
        root.addView(listView, new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        root.addView(empty, new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        listView.setEmptyView(empty);

        map.setOnMarkersChanged(new Runnable() {
            @Override
            public void run() {
                if (adapter != null) {
                    adapter.notifyDataSetChanged();
                }
            }
        });
        return root;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        viewReady = true;
        for (OnMapReadyCallback callback : pendingCallbacks) {
            post(callback);
        }
        pendingCallbacks.clear();
    }

    @Override
    public void onDestroyView() {
        viewReady = false;
        map.setOnMarkersChanged(null);
        adapter = null;
        super.onDestroyView();
    }

    private final class MarkerAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            return map.getMarkers().size();
        }

        @Override
        public Marker getItem(int position) {
            return map.getMarkers().get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            LinearLayout row = (LinearLayout) convertView;
            if (row == null) {
                Context context = parent.getContext();
                int pad = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 12,
                        context.getResources().getDisplayMetrics());
                row = new LinearLayout(context);
                row.setOrientation(LinearLayout.VERTICAL);
                row.setPadding(pad, pad, pad, pad);
                TextView title = new TextView(context);
                title.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
                TextView snippet = new TextView(context);
                snippet.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
                row.addView(title);
                row.addView(snippet);
            }
            Marker marker = getItem(position);
            ((TextView) row.getChildAt(0)).setText(marker.getTitle());
            ((TextView) row.getChildAt(1)).setText(marker.getSnippet());
            return row;
        }
    }
}
