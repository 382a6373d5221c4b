package com.garlera.android.kartingtools.jetting.weather.altituderestpojo;

import java.util.List;

/**
 * Root of the elevation answer. status is "OK" on success; results is null when absent.
 */
public class ElevationResponse {

    private List<Result> results;
    private String status;

    public List<Result> getResults() {
        return results;
    }

    public String getStatus() {
        return status;
    }

    public void setResults(List<Result> results) {
        this.results = results;
    }

    public void setStatus(String status) {
        this.status = status;
    }
}
