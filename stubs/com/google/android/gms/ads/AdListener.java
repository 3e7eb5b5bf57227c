// Stand-in for AdMob's (Google Mobile Ads SDK) AdListener: the events AdMobAdapter overrides.
package com.google.android.gms.ads;

public abstract class AdListener {
    public void onAdFailedToLoad(int errorCode) {
    }

    public void onAdClosed() {
    }

    public void onAdClicked() {
    }

    public void onAdLoaded() {
    }

    /** Relays a load's answer: loaded when the request had an ad unit id, else failed. */
    final void relayLoad(boolean filled) {
        if (filled) {
            onAdLoaded();
        } else {
            onAdFailedToLoad(AdRequest.ERROR_CODE_INVALID_REQUEST);
        }
    }
}
