// Stand-in for the datatransport runtime's firebase.transport.ClientMetrics (Google Maven only); used as a type only.
package com.google.android.datatransport.runtime.firebase.transport;

public final class ClientMetrics {
}
