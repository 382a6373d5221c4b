/*
 * Shows every track that has coordinates as a marker on a Google map and opens a track's detail
 * screen when its info window is tapped. Once the map fragment reports ready, the track list comes
 * from saved instance state when present, otherwise from one asynchronous backend query of up to
 * 1000 tracks. generateUiFromTracks adds the markers and fills markerIdTrackPosition, which the
 * info window listener uses to find the tapped Track. The list is written back into the bundle on
 * save so a recreated activity can skip the query.
 */
package com.garlera.android.kartingtools.activity.tracks;

import android.content.Intent;
import android.os.Bundle;
import android.widget.Toast;

import butterknife.ButterKnife;

import com.garlera.android.kartingtools.activity.AbstractSubActivity;
import com.garlera.android.kartingtools.activity.R;
import com.garlera.android.kartingtools.track.Track;
import com.garlera.android.kartingtools.track.TrackListState;
import com.garlera.android.kartingtools.util.KinveyDaoBuilder;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;
import com.kinvey.android.AsyncAppData;
import com.kinvey.android.callback.KinveyListCallback;
import com.kinvey.java.Query;

import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

public class TracksMapActivity extends AbstractSubActivity {
	
	private static final String RESTORE_STATE_TRACKS = "RESTORE_STATE_TRACKS";

	private List<Track> tracks;
	
	/**
	 * Maps a marker's id to its track's index in tracks; filled only for tracks with both
	 * coordinates.
	 */
	private HashMap<String, Integer> markerIdTrackPosition = new HashMap<String, Integer>();

	private GoogleMap.OnInfoWindowClickListener onInfoWindowClickListener = new GoogleMap.OnInfoWindowClickListener() {
		@Override
		public void onInfoWindowClick(Marker m) {
			// The tapped marker's entry in markerIdTrackPosition gives the position of the Track,
			// which is passed as the "track" extra to TrackActivity.
			Track track = tracks.get(markerIdTrackPosition.get(m.getId()));
			Intent intent = new Intent(TracksMapActivity.this, TrackActivity.class);
			intent.putExtra("track", track);
			startActivity(intent);
		}
	};

	/**
	 * Generate google map markers from the track list. 
	 */
	private void generateUiFromTracks(GoogleMap theMap) {
		
		// Does nothing when the map is missing or there are no tracks.
		if(theMap != null){
			if(tracks!=null && !tracks.isEmpty()){
		
				// Create Markers from the track list, keyed to the track's position in the list
				int i=0;
				for (Track track :  tracks){
					// Tracks missing either coordinate get no marker and can't be opened from the
					// map.
					if(track.getGpsX()!=null && track.getGpsY()!=null){
						MarkerOptions mOpt = new MarkerOptions();
						mOpt.position(new LatLng(track.getGpsX(), track.getGpsY()));
						mOpt.title(track.getTrackName());
						mOpt.snippet(track.getZipCode() + " " + track.getCity());
						Marker trackMarker = theMap.addMarker(mOpt);
						markerIdTrackPosition.put(trackMarker.getId(), i);
					}
					i++;
				}
			}		
		}
	}
	
	private void loadWorldTracks(final GoogleMap googleMap) {
		
		// Load the list of tracks
		AsyncAppData<Track> tracksKinveyDao = new KinveyDaoBuilder<Track>().buildDaoWithOffline(Track.class, "Track", this);
		Query q = new Query();
		// A single query capped at 1000 results, so tracks beyond that are not shown.
		q.setLimit(1000);
		tracksKinveyDao.get(q, new KinveyListCallback<Track>() {
			@Override
			public void onFailure(Throwable error) {
				onLoadingError();
			}
			
			@Override
			public void onSuccess(Track[] results) {
				// A null result is handled like a failure: toast, then finish.
				if(results==null) {
					onLoadingError();
				}
				else {
					// Arrays.asList gives a fixed-size list backed by the results array.
					tracks = Arrays.asList(results);
					generateUiFromTracks(googleMap);
				}
			}
		});
	}
	
	/**
	 * Shows the loading error and closes the screen, since the map has no tracks to show.
	 */
	private void onLoadingError() {
		Toast.makeText(TracksMapActivity.this, getString(R.string.tracks_loading_error), Toast.LENGTH_LONG).show();
		finish();
	}
	
	@Override
	protected String getScreenName() {
		return getClass().getSimpleName();
	}
	
	@Override
	public void onCreate(final Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.tracks_map_activity);
		initToolbar();
		ButterKnife.bind(this);
		SupportMapFragment mapFragment = (SupportMapFragment) getSupportFragmentManager().findFragmentById(R.id.mapFragment);
		// All map setup waits for this callback; a null map shows the Play services message and
		// finishes.
		mapFragment.getMapAsync(new OnMapReadyCallback() {
			
			@Override
			public void onMapReady(GoogleMap googleMap) {
				if(googleMap != null) {
					googleMap.getUiSettings().setZoomControlsEnabled(true);
					googleMap.setOnInfoWindowClickListener(onInfoWindowClickListener);
					// On recreation the list saved in onSaveInstanceState is restored, so no query
					// is needed.
					if(savedInstanceState!=null) {
						TrackListState trackListState = (TrackListState) savedInstanceState.getSerializable(RESTORE_STATE_TRACKS);
						tracks = trackListState.getTrackList();
					}
					// Queries the backend only when nothing was restored or the restored list is
					// empty.
					if(tracks==null || tracks.isEmpty()) {
						loadWorldTracks(googleMap);
					}
					else {
						generateUiFromTracks(googleMap);
					}
				}
				else {
					Toast.makeText(getApplicationContext(), getString(R.string.tracks_map_google_play_services_unavailable), Toast.LENGTH_LONG).show();
					finish();
				}
			}
		});
	}
	
	@Override
	public void onSaveInstanceState(Bundle bundle) {
		super.onSaveInstanceState(bundle);
		// tracks may still be null here if the query has not finished; onMapReady then loads the
		// list again.
		bundle.putSerializable(RESTORE_STATE_TRACKS, new TrackListState(tracks));
	}
}
