/*
 * Wraps a list of tracks in a Serializable holder so the list can be saved and restored as one
 * value.
 */
package com.garlera.android.kartingtools.track;

import java.io.Serializable;
import java.util.List;

public class TrackListState implements Serializable {

    private List<Track> trackList;

    public TrackListState(final List<Track> trackList) {
        super();
        this.trackList = trackList;
    }

    public List<Track> getTrackList() {
        return this.trackList;
    }

}
