// Stand-in for the datatransport runtime's EventInternal (Google Maven only); used as a type only.
package com.google.android.datatransport.runtime;

public abstract class EventInternal {
}
