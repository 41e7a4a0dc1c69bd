// Stand-in for Google Analytics (not served; the analytics service is not rebuilt): it makes
// trackers that keep the hits they are sent.
package com.google.android.gms.analytics;

import android.content.Context;

public class GoogleAnalytics {

    public static GoogleAnalytics getInstance(Context context) {
        return new GoogleAnalytics();
    }

    public Tracker newTracker(String trackingId) {
        return new Tracker();
    }
}
