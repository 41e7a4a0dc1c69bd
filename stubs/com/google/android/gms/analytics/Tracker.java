// Stand-in for Google Analytics' Tracker (not served): it keeps each hit, with the screen name
// set at the time, in hits.
package com.google.android.gms.analytics;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class Tracker {
    public final List<Map<String, String>> hits = new ArrayList<>();
    private String screenName;

    public void setScreenName(String screenName) {
        this.screenName = screenName;
    }

    public void send(Map<String, String> hit) {
        Map<String, String> kept = new HashMap<>(hit);
        kept.put("&cd", screenName);
        hits.add(kept);
    }
}
