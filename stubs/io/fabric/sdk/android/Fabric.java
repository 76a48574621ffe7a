/*
 * Stand-in for Fabric, the crash reporting host, which is not served here: starting it only
 * records that it was started; nothing is reported.
 */
package io.fabric.sdk.android;

import android.content.Context;

public class Fabric {

    private static boolean sInitialized;

    /**
     * Ignores the context and kits and returns a new object each call, unlike Fabric, which starts
     * each kit and keeps one shared instance.
     */
    public static Fabric with(Context context, Object... kits) {
        sInitialized = true;
        return new Fabric();
    }

    public static boolean isInitialized() {
        return sInitialized;
    }
}
