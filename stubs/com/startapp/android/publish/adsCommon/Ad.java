// Stand-in for StartApp's SDK: the Ad type that its listeners receive.
package com.startapp.android.publish.adsCommon;

public interface Ad {
}
