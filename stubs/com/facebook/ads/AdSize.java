// Stand-in for Facebook's Audience Network SDK: the banner size FacebookAdapter asks for.
package com.facebook.ads;

/**
 * The SDK's AdSize is a class.
 */
public enum AdSize {
    BANNER_HEIGHT_50
}
