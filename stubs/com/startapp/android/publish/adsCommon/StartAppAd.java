// Stand-in for StartApp's SDK interstitial: it loads under the app id given to StartAppSDK.init, and
// a show reports it displayed, then, posted, hidden, as a person closing it. There is no exit ad and
// no splash ad, so onBackPressed and disableSplash do nothing.
package com.startapp.android.publish.adsCommon;

import android.app.Activity;
import android.content.Context;

import com.startapp.android.publish.adsCommon.adListeners.AdDisplayListener;
import com.startapp.android.publish.adsCommon.adListeners.AdEventListener;

public class StartAppAd implements Ad {
    private boolean ready;

    public StartAppAd(Context context) {
    }

    public static void disableSplash() {
    }

    public static void onBackPressed(Activity activity) {
    }

    public boolean loadAd(final AdEventListener listener) {
        final boolean filled = StartAppSDK.canFill();
        StartAppSDK.post(() -> {
            ready = filled;
            if (filled) {
                listener.onReceiveAd(this);
            } else {
                listener.onFailedToReceiveAd(this);
            }
        });
        return true;
    }

    public boolean isReady() {
        return ready;
    }

    public boolean showAd(final AdDisplayListener listener) {
        if (!ready) {
            StartAppSDK.post(() -> listener.adNotDisplayed(this));
            return false;
        }
        ready = false;
        StartAppSDK.post(() -> {
            listener.adDisplayed(this);
            // adHidden follows at once, with no ad put on screen in between.
            StartAppSDK.post(() -> listener.adHidden(this));
        });
        return true;
    }
}
