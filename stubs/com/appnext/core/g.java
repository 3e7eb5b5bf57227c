// Stand-in for Appnext's internal logger, g.c(Throwable), which com/appnext/base/b/j$3 calls.
package com.appnext.core;

import android.util.Log;

public class g {
    public static void c(Throwable throwable) {
        Log.w("Appnext", throwable);
    }
}
