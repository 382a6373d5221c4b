package com.garlera.android.kartingtools.jetting.weather.wworestpojo;

/**
 * Root of the weather answer, {"data": {...}}; data is null when absent.
 */
public class WorldWeatherOnlineResponse {
    private Data data;

    public Data getData() {
        return data;
    }

    public void setData(Data data) {
        this.data = data;
    }
}
