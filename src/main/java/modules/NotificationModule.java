/*
 * Empty; the notification component builder only null-checks one, keeping nothing.
 */
package modules;

public class NotificationModule {
}
