// Stand-in for AdMob's (Google Mobile Ads SDK) AdSize: the banner size AdMobAdapter asks for.
package com.google.android.gms.ads;

public final class AdSize {
    /**
     * Holds no width or height, unlike the SDK's BANNER.
     */
    public static final AdSize BANNER = new AdSize();
}
