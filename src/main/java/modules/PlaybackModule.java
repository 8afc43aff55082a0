/*
 * No members at all; every instance behaves the same as another.
 */
package modules;

public class PlaybackModule {
}
