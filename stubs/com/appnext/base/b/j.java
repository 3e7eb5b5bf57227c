// Stand-in for Appnext's internal class j: only the client field jG and the three accessors that
// com/appnext/base/b/j$3 calls; each accessor sets one of j's fields.
package com.appnext.base.b;

class j {
    interface a {
        boolean isConnected();

        void disconnect();
    }

    a jG;
    private Object callback;
    private Object request;
    private Object location;

    static void access$2100(j self, Object value) {
        self.callback = value;
    }

    static void access$1800(j self, Object value) {
        self.request = value;
    }

    static void access$1900(j self, Object value) {
        self.location = value;
    }
}
