package app.di2;

import java.io.Closeable;

import m4.o_2;

/**
 * The store is Closeable, so its owner must close it when done.
 */
public interface SessionStore extends Closeable {

  void update(o_2 session, long sessionNum);

  SessionEntry createSession(o_2 sessionStart, m4.i_2 trackerConfig);

  Iterable getAll(o_2 session);

  Iterable getAllSessions();

  boolean exists(o_2 session);

  int count();

  /**
   * Deletes a whole group of entries in one call.
   */
  void deleteAll(Iterable sessionGroup);

  void insertAll(Iterable objects);

  long getId(o_2 session);
}
