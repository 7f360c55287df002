package com.mofang.api;

import java.util.HashMap;
import java.util.Map;

/**
 * Stand-in for the Mofang account SDK's event data: named strings.
 */
public class EventArgs {

    private final Map<String, String> data = new HashMap<>();

    public void addEventData(String key, String value) {
        data.put(key, value);
    }

    public String getEventData(String key) {
        return data.get(key);
    }
}
