/*
 * Both calendar callbacks do nothing by default, and onCalendarsEmpty still receives a list
 * argument.
 */
package views;

import java.util.List;

/**
 * The user's calendars, loaded before the notifications that name them.
 */
public interface CalendarView extends ErrorView {
    default void onCalendarsLoaded(List calendars) {
    }

    default void onCalendarsEmpty(List calendars) {
    }
}
