/*
 * Application subclass that builds one analytics Tracker for the app on first use and keeps it.
 */
package com.gardanex.ingenium.gurukulclasses.Service;

import android.app.Application;

import com.gardanex.ingenium.gurukulclasses.R;
import com.google.android.gms.analytics.GoogleAnalytics;
import com.google.android.gms.analytics.Tracker;

/**
 * The app's Application: holds the one analytics tracker of the app.
 */
public class AnalyticsApplication extends Application {
    private Tracker mTracker;

    /**
     * Synchronized so that concurrent first calls still create a single tracker from
     * ga_tracking_id; later calls return the cached one.
     */
    public synchronized Tracker getDefaultTracker() {
        if (mTracker == null) {
            mTracker = GoogleAnalytics.getInstance(this).newTracker(getString(R.string.ga_tracking_id));
        }
        return mTracker;
    }
}
