/*
 * Declares a store that reports ClientMetrics, can be cleared, and records a drop reason and a
 * string against a long session number.
 */
package app.di2;

import com.google.android.datatransport.runtime.firebase.transport.ClientMetrics;
import com.google.android.datatransport.runtime.firebase.transport.LogEventDropped;

public interface TrackerStore {

  ClientMetrics getSettings();

  void clear();

  void setSession(long sessionNum, LogEventDropped.Reason type, String str);
}
