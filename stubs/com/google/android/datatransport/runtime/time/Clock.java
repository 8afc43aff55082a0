// Stand-in for the datatransport runtime's time.Clock (Google Maven only); used as a type only.
package com.google.android.datatransport.runtime.time;

/**
 * Declares no getTime() here, unlike the runtime's Clock.
 */
public interface Clock {
}
