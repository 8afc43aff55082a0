// Stand-in for the datatransport runtime's firebase.transport.LogEventDropped (Google Maven only); only its Reason enum is named.
package com.google.android.datatransport.runtime.firebase.transport;

public final class LogEventDropped {
    /**
     * No constants are declared here, unlike the runtime's enum, which lists the reasons an event
     * was dropped.
     */
    public enum Reason {
    }
}
