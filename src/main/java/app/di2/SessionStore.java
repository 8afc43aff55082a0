/*
 * Declares a closeable store keyed by TransportContext: it creates entries from events, lists them
 * per context or across all, counts, checks, inserts and deletes them, and keeps a long value per
 * context through update and getId.
 */
package app.di2;

import java.io.Closeable;

import com.google.android.datatransport.runtime.EventInternal;
import com.google.android.datatransport.runtime.TransportContext;

public interface SessionStore extends Closeable {

  void update(TransportContext session, long sessionNum);

  SessionEntry createSession(TransportContext sessionStart, EventInternal trackerConfig);

  Iterable getAll(TransportContext session);

  Iterable getAllSessions();

  boolean exists(TransportContext session);

  int count();

  void deleteAll(Iterable sessionGroup);

  void insertAll(Iterable objects);

  long getId(TransportContext session);
}
