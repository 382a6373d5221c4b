package com.garlera.android.kartingtools.jetting.weather.wworestpojo;

/**
 * Value holder: the service sends some strings wrapped as [{"value": "..."}]. The value stays null
 * when absent.
 */
public class Value {
    private String value;

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }
}
