// Stand-in for the datatransport runtime's TransportContext (Google Maven only); used as a type only.
package com.google.android.datatransport.runtime;

public abstract class TransportContext {
}
