/*
 * Top-level container that groups three lists: current conditions, nearest areas and daily weather
 * entries.
 */
package com.garlera.android.kartingtools.jetting.weather.wworestpojo;

import java.util.List;

public class Data {

    /**
     * None of the lists has a default, so each getter returns null until its setter is called.
     */
    private List<Current_condition> current_condition;
    private List<Nearest_area> nearest_area;
    private List<Weather> weather;

    public List<Current_condition> getCurrent_condition() {
        return current_condition;
    }

    public List<Nearest_area> getNearest_area() {
        return nearest_area;
    }

    public List<Weather> getWeather() {
        return weather;
    }

    public void setCurrent_condition(List<Current_condition> current_condition) {
        this.current_condition = current_condition;
    }

    public void setNearest_area(List<Nearest_area> nearest_area) {
        this.nearest_area = nearest_area;
    }

    public void setWeather(List<Weather> weather) {
        this.weather = weather;
    }
}
