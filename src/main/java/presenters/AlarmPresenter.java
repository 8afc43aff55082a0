/*
 * Loads the calendars of the user given to setUser and hands the view its own copy of them.
 * setUser must come before loadCalendars, and reset cancels the calls in flight before it clears
 * the user.
 */
package presenters;

import com.beltadex.android.gpstracker.mvp.model.User;

import java.util.ArrayList;
import java.util.List;

import api.DeviceApi;
import views.CalendarView;

/**
 * The user's calendars (GET calendars?userId=), handed to onCalendarsLoaded as a list the screen may
 * add to, even when empty (the screen loads the notifications from there).
 */
public class AlarmPresenter extends BasePresenter<CalendarView> {
    private User user;

    public AlarmPresenter(DeviceApi deviceApi) {
        super(deviceApi);
    }

    public void setUser(User user) {
        this.user = user;
    }

    public void reset() {
        stop();
        user = null;
    }

    public void loadCalendars() {
        // An unset user makes getId throw before any request. The copy into a new ArrayList gives
        // the view a list it can add to, whatever list the reply held.
        request(deviceApi.getCalendars(false, user.getId()), (List calendars) -> view.onCalendarsLoaded(new ArrayList(calendars)));
    }
}
