package app.di2;

import p4.a_2;
import p4.c_2;

/**
 * Store for settings and session state.
 */
public interface TrackerStore {

  a_2 getSettings();

  void clear();

  /**
   * Records the session number together with its type and a string.
   */
  void setSession(long sessionNum, c_2.b_2 type, String str);
}
