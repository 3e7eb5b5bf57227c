// Stand-in for AdMob's (Google Mobile Ads SDK) AdListener, under the names AdMobAdapter calls:
// a() closed, b() clicked, c() loaded.
package com.google.android.gms.ads;

public abstract class AdListener {
    public void onAdFailedToLoad(int errorCode) {
    }

    public void a() {
    }

    public void b() {
    }

    public void c() {
    }

    /** Relays a load's answer: loaded when the request had an ad unit id, else failed. */
    final void relayLoad(boolean filled) {
        if (filled) {
            c();
        } else {
            onAdFailedToLoad(AdRequest.ERROR_CODE_INVALID_REQUEST);
        }
    }
}
