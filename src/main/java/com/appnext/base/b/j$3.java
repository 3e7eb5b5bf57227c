/*
 * While holding the parent's lock, disconnects jG if it is non-null and connected, then passes
 * null to three parent accessors; any Throwable goes to com.appnext.core.g.c instead of
 * propagating.
 */
package com.appnext.base.b;

import com.google.android.gms.common.api.Result;
import com.google.android.gms.common.api.Status;

final class j$3
{
  final j this$0;

  j$3(j parent)
  {
    this$0 = parent;
  }

  public final void onResult(Result result)
  {
    onResult((Status)result);
  }

  public final void onResult(Status status)
  {
    synchronized (this$0)
    {
      try
      {
        if ((this$0.jG != null) && (this$0.jG.isConnected()))
          this$0.jG.disconnect();
        j.access$2100(this$0, null);
        j.access$1800(this$0, null);
        j.access$1900(this$0, null);
      }
      catch (Throwable e)
      {
        com.appnext.core.g.c(e);
      }
    }
  }
}
