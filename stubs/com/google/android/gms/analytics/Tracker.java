// Stand-in for a Google Analytics tracker: each sent hit is written to the log under the tag GAv4,
// with its tracking id, screen name and fields.
package com.google.android.gms.analytics;

import android.util.Log;

import java.util.Map;

public class Tracker {
    private final String trackingId;
    private String screenName;

    Tracker(String trackingId) {
        this.trackingId = trackingId;
    }

    public void setScreenName(String screenName) {
        this.screenName = screenName;
    }

    public void send(Map<String, String> hit) {
        Log.i("GAv4", "hit tid=" + trackingId + " cd=" + screenName + " " + hit);
    }
}
