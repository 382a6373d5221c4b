/*
 * Holds one day of weather: a date string, the minimum and maximum temperatures and that day's
 * hourly entries.
 */
package com.garlera.android.kartingtools.jetting.weather.wworestpojo;

import java.util.ArrayList;
import java.util.List;

public class Weather {
    private String date;
    /**
     * Starts as an empty list, so getHourly returns null only after setHourly(null) is called.
     */
    private List<Hourly> hourly = new ArrayList<>();
    private Integer maxtempC;
    private Integer mintempC;

    public String getDate() {
        return date;
    }

    public List<Hourly> getHourly() {
        return hourly;
    }

    public Integer getMaxtempC() {
        return maxtempC;
    }

    public Integer getMintempC() {
        return mintempC;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public void setHourly(List<Hourly> hourly) {
        this.hourly = hourly;
    }

    public void setMaxtempC(Integer maxtempC) {
        this.maxtempC = maxtempC;
    }

    public void setMintempC(Integer mintempC) {
        this.mintempC = mintempC;
    }
}
