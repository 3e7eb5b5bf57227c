// Stand-in for Facebook's Audience Network SDK: the Ad type that every event carries.
package com.facebook.ads;

/**
 * The SDK's Ad declares methods such as destroy; this one is empty.
 */
public interface Ad {
}
