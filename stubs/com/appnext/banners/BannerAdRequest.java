// Stand-in for Appnext's SDK: a banner's load request.
package com.appnext.banners;

public class BannerAdRequest {
}
