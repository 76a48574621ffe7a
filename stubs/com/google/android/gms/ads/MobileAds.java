/*
 * Stand-in for the Google Mobile Ads SDK, which is not served here: initialising only records that
 * it was asked, and no ad ever loads.
 */
package com.google.android.gms.ads;

import android.content.Context;

public class MobileAds {

    private static String sAppId;

    public static void initialize(Context context, String appId) {
        sAppId = appId;
    }

    /** The application id the app started the SDK with, or null before it did. */
    public static String getInitializedAppId() {
        return sAppId;
    }
}
