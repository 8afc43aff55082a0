/*
 * Empty; the notification component builder only null-checks an instance and keeps nothing.
 */
package modules;

public class CalendarModule {
}
