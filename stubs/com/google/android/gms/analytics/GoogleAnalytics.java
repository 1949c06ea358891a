// Stand-in for Google Analytics, whose collection service is gone: a tracker reads ga_trackingId
// from its XML config and writes each sent hit to the log.
package com.google.android.gms.analytics;

import android.content.Context;
import android.content.res.XmlResourceParser;

import java.io.IOException;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

public class GoogleAnalytics {
    private final Context context;

    private GoogleAnalytics(Context context) {
        this.context = context;
    }

    public static GoogleAnalytics getInstance(Context context) {
        return new GoogleAnalytics(context);
    }

    public Tracker newTracker(int configResId) {
        try (XmlResourceParser config = context.getResources().getXml(configResId)) {
            while (config.next() != XmlPullParser.END_DOCUMENT) {
                if (config.getEventType() == XmlPullParser.START_TAG
                        && "ga_trackingId".equals(config.getAttributeValue(null, "name"))) {
                    return new Tracker(config.nextText());
                }
            }
            throw new IllegalArgumentException("no ga_trackingId in the tracker config");
        } catch (XmlPullParserException | IOException e) {
            throw new IllegalStateException(e);
        }
    }
}
