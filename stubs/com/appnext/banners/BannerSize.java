// Stand-in for Appnext's SDK: the banner size AppnextAdapter asks for.
package com.appnext.banners;

public enum BannerSize {
    BANNER
}
