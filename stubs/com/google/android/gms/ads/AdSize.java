// Stand-in for AdMob's (Google Mobile Ads SDK) AdSize; g is the banner size AdMobAdapter asks for.
package com.google.android.gms.ads;

public final class AdSize {
    public static final AdSize g = new AdSize();
}
