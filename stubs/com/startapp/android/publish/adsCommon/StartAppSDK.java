// Stand-in for StartApp's SDK entry point: it keeps the app id that later loads are made under.
package com.startapp.android.publish.adsCommon;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class StartAppSDK {
    private static String appId;

    /**
     * Ignores returnAds, which in the SDK turns return ads on or off.
     */
    public static void init(Context context, String id, boolean returnAds) {
        appId = id;
    }

    /** Whether a load made now can be filled: only under a non-empty app id. */
    public static boolean canFill() {
        return appId != null && !appId.isEmpty();
    }

    /** Delivers an answer later on the main thread, as the SDK does. */
    public static void post(Runnable answer) {
        new Handler(Looper.getMainLooper()).post(answer);
    }
}
