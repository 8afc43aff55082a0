/*
 * Shows a user's notification rules in a list and lets them create, edit, delete and send test
 * notifications. On start, the alarm presenter loads calendars; onCalendarsLoaded prepends a "No
 * Value" entry, indexes calendars by id and only then asks the list presenter for notifications,
 * so the adapter is built after the calendar map exists. Tapping an item or the add button sets
 * selectedNotification and opens an edit dialog, first fetching notification types once if none
 * are cached. Create, update and delete go through the notification presenter, whose callbacks
 * patch the adapter's data instead of reloading the whole list.
 */
package com.beltadex.android.gpstracker;

import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.beltadex.android.gpstracker.adapters.NotificationQuickAdapter;
import com.beltadex.android.gpstracker.holders.DialogNotificationHolder;
import com.beltadex.android.gpstracker.mvp.model.Calendar;
import com.beltadex.android.gpstracker.mvp.model.KeyName;
import com.beltadex.android.gpstracker.mvp.model.Notification;
import com.beltadex.android.gpstracker.mvp.model.NotificationParser;
import com.beltadex.android.gpstracker.mvp.model.Typed;
import com.beltadex.android.gpstracker.mvp.model.User;
import com.beltadex.android.gpstracker.mvp.model.utils.AppStates;
import com.beltadex.android.gpstracker.utils.EventTypeLabels;
import com.beltadex.android.gpstracker.utils.UserRoles;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.ListIterator;

import di.AppComponent;
import di.NotificationComponent;

import in.beltadex.beltadex.gpstracker.R;

import modules.AlarmModule;
import modules.CalendarModule;
import modules.NotificationModule;
import modules.ViewModule;

import presenters.AlarmPresenter;
import presenters.ListPresenter;
import presenters.NotificationPresenter;

import views.CalendarView;
import views.NotificationListView;
import app.view.NotificationView;

public class FOXT_NotificationCollectionActivity extends BaseActivity implements NotificationListView, NotificationView, CalendarView {
    /**
     * Nothing in this class assigns these public fields; user is read for role checks, the adapter
     * and test notifications.
     */
    public NotificationPresenter notificationPresenter;
    public ListPresenter listPresenter;
    public AlarmPresenter alarmPresenter;
    public User user;
    public Gson gson;
    public AppStates appStates;
    NotificationQuickAdapter notificationAdapter;
    DialogNotificationHolder dialogHolder;
    /**
     * Alarm types parsed from the raw alarm_types JSON in onCreate, each given a display name, and
     * handed to every edit dialog.
     */
    List keyNames;
    /**
     * Cache of notification types built by showNotifications; while it is empty, opening the
     * dialog requests the types from the presenter instead of showing the dialog.
     */
    List notificationTypes = new ArrayList();
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.buttonAdd)
    FloatingActionButton buttonAdd;
    /**
     * The notification the open dialog works on: a new Notification from the add button, or the
     * adapter's own item object on tap.
     */
    private Notification selectedNotification;
    /**
     * Set in onCalendarsLoaded: the calendar list with the "No Value" placeholder first, and the
     * same calendars keyed by getId in list order for the adapter.
     */
    private List calendars;
    private LinkedHashMap calendarsById;

    /**
     * Long-press handler: asks for confirmation and returns true so the long click is consumed.
     * The position is captured now and resolved to an item only when the user confirms.
     */
    private boolean confirmDelete(BaseQuickAdapter adapter, View view, int position) {
        showCancelDialog("Are you sure?", "Can't recover the Notification.", "Delete!", dialog -> this.onDeleteConfirmed(position, dialog));
        return true;
    }

    /**
     * Removes, in place, the first entry of the adapter's own data list whose id equals the given
     * one and returns that same list; if no id matches, the list comes back unchanged. Callers
     * pass the result back to setNewData.
     */
    private List removeNotification(Notification notification) {
        List data = notificationAdapter.getData();
        ListIterator listIterator = data.listIterator();
        while (listIterator.hasNext()) {
            Notification storedNotification = (Notification) listIterator.next();
            if (storedNotification.getId() == notification.getId()) {
                listIterator.remove();
                break;
            }
        }
        return data;
    }

    /**
     * Creates a new layout manager and adapter each time a list arrives, so every load replaces
     * the previous adapter and its click listeners. calendarsById must already be set, which the
     * onStart, onCalendarsLoaded, loadNotifications order provides.
     */
    private void setupNotificationList(List list) {
        recyclerView.setLayoutManager(new LinearLayoutManager(this));

        for (Notification notification : (List<Notification>) list) {
            notification.getNotificatorsTypes();
        }
        notificationAdapter = new NotificationQuickAdapter(user, list, this.calendarsById);
        notificationAdapter.openLoadAnimation();
        recyclerView.setAdapter(notificationAdapter);

        notificationAdapter.setOnItemClickListener((baseQuickAdapter, view, i) -> onItemClicked(baseQuickAdapter, view, i));
        notificationAdapter.setOnItemLongClickListener((baseQuickAdapter, view, i) -> confirmDelete(baseQuickAdapter, view, i));

    }

    /**
     * Update versus create is decided by id: a nonzero id, e.g. a tapped item with id 42, calls
     * updateNotification, while id 0 calls createNotification. The presenter acts on whatever
     * setNotification stored, so that call must come first.
     */
    private void saveNotification(Notification notification) {
        notification.setNotificatorsTypes();
        notificationPresenter.setNotification(notification);
        if (notification.getId() != 0) {
            this.notificationPresenter.updateNotification();
            return;
        }
        notificationPresenter.createNotification();
    }

    private void showNotificationDialog() {
        View inflate = getLayoutInflater().inflate(R.layout.foxt_dialog_notifications_add, null);
        dialogHolder = new DialogNotificationHolder(selectedNotification, inflate, calendars);
        final AlertDialog create = new AlertDialog.Builder(this).create();
        create.setView(inflate);
        dialogHolder.setAlarmTypes(keyNames);
        dialogHolder.setNotificationTypes(notificationTypes);
        this.dialogHolder.populateViews();
        // Uses the same id rule as saveNotification, so the heading matches what saving will do.
        if (selectedNotification.getId() == 0) {
            setTextOrEmpty(this.dialogHolder.getTitleView(), "Create Notification");
        } else {
            setTextOrEmpty(this.dialogHolder.getTitleView(), "Update Notification");
        }
        // Saving uses selectedNotification as it stands when the button is pressed, then closes
        // the dialog.
        this.dialogHolder.getSaveButton().setOnClickListener(view -> this.onDialogConfirm(create, view));
        create.show();
    }

    /**
     * Types are loaded lazily: the first open calls loadNotificationTypes and the dialog is shown
     * from the showNotifications callback; later opens show it directly. If no types come back,
     * the cache stays empty and each open asks again.
     */
    private void openNotificationDialog() {
        if (this.notificationTypes.isEmpty()) {
            this.notificationPresenter.loadNotificationTypes();
        } else {
            this.showNotificationDialog();
        }
    }

    /**
     * Attaches all three presenters; onDestroy detaches the same three.
     */
    private void initPresenters() {
        this.notificationPresenter.attachView(this);
        listPresenter.attachView(this);
        this.alarmPresenter.attachView(this);
    }


    private void onDialogConfirm(AlertDialog dialog, View view) {
        saveNotification(selectedNotification);
        dialog.dismiss();
    }

    private void onAddClicked(View view) {
        selectedNotification = new Notification();
        openNotificationDialog();
    }

    private void onItemClicked(BaseQuickAdapter baseQuickAdapter, View view, int i) {
        selectedNotification = notificationAdapter.getItem(i);
        this.openNotificationDialog();
    }

    /**
     * The item is read at the confirmed position and handed to the presenter; it leaves the list
     * only when showNotificationDeleted arrives.
     */
    private void onDeleteConfirmed(int i, SweetAlertDialog dialog) {
        notificationPresenter.setNotification(notificationAdapter.getItem(i));
        this.notificationPresenter.deleteNotification();
        dialog.dismiss();
    }

    /**
     * All four list callbacks (loaded, refreshed, fetched, received) rebuild the list the same way
     * through setupNotificationList.
     */
    @Override
    public void onNotificationsLoaded(List list) {
        setupNotificationList(list);
    }

    /**
     * Appends the created notification to the end of the current adapter data without rebuilding
     * the list.
     */
    @Override
    public void showNotificationCreated(Notification notification) {
        notification.getNotificatorsTypes();
        notificationAdapter.addData(notification);
    }

    /**
     * Turns each type into a NotificationParser keyed by the raw type, with a display name looked
     * up through its label resource name, caches the result and then shows the dialog that
     * openNotificationDialog postponed.
     */
    @Override
    public void showNotifications(List list) {
        ArrayList arrayList = new ArrayList();
        for (Typed eventType : (List<Typed>) list) {
            NotificationParser parser = new NotificationParser();
            parser.setKey(eventType.getType());
            parser.setShowName(getStringFromResourceNameOrSelf(EventTypeLabels.getResourceName(eventType.getType())));
            arrayList.add(parser);
        }
        this.notificationTypes = arrayList;
        this.showNotificationDialog();
    }

    @Override
    public void onNotificationsRefreshed(List list) {
        setupNotificationList(list);
    }


    @Override
    public void onNotificationsEmpty() {
    }

    @Override
    public void showLoading() {
        this.progressDialog.show();
    }


    /**
     * Replaces by id: the old entry is removed and the updated one appended, so an edited
     * notification moves to the bottom of the list.
     */
    @Override
    public void showNotificationUpdated(Notification notification) {
        notification.getNotificatorsTypes();
        List notifications = removeNotification((notification));
        notifications.add(notification);
        notificationAdapter.setNewData(notifications);
    }

    @Override
    public void onNotificationsFetched(List list) {
        setupNotificationList(list);
    }

    @Override
    public void showError(String str, String str2) {
        showErrorDialog(str, str2);
    }

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.foxt_activity_collection);
        ButterKnife.bind(this);
        setupToolbar(toolbar, "All Notifications", null, true);
        AppComponent appComponent = ((FOXT_GPSTrackerApplication) getApplication()).getAppComponent();
        // Injection fills the public fields and presenters; it has to precede saveUser and
        // initPresenters, which read them.
        NotificationComponent.builder()
                .appComponent(appComponent)
                .notificationModule(new NotificationModule())
                .alarmModule(new AlarmModule())
                .calendarModule(new CalendarModule())
                .viewModule(new ViewModule())
                .build()
                .inject(this);
        saveUser(appComponent, user);
        initPresenters();
        // Alarm types come from the bundled raw JSON, parsed into KeyName objects; each gets a
        // show name resolved from its name through string resources.
        keyNames = parseJsonList(gson, KeyName.class, readRawResource(R.raw.alarm_types));
        for (KeyName keyName : (List<KeyName>) this.keyNames) {
            keyName.setShowName(getStringFromResourceNameOrSelf(keyName.getName()));
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.foxt_notifications_menu, menu);
        return true;
    }

    /** The server sends a test notification to this user through the chosen channel. */
    private void chooseTestNotificator() {
        // The dialog reports the tapped index, which picks the channel string from this array;
        // e.g. tapping the third item sends "sms" with the current user's id.
        String[] notificators = {"web", "mail", "sms", "firebase"};
        new AlertDialog.Builder(this).setTitle("Test Notification")
                .setItems(notificators, (dialog, which) -> notificationPresenter.sendTestNotification(notificators[which], user.getId()))
                .show();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem menuItem) {
        // The test item opens the channel chooser, home finishes the activity, and any other item
        // goes to the superclass.
        if (menuItem.getItemId() == R.id.action_test_notification) {
            chooseTestNotificator();
            return true;
        }
        if (menuItem.getItemId() != android.R.id.home) {
            return super.onOptionsItemSelected(menuItem);
        }
        finish();
        return true;
    }

    /**
     * Runs on every start, so coming back to the screen reloads calendars and, from
     * onCalendarsLoaded, the notifications.
     */
    @Override
    protected void onStart() {
        super.onStart();
        alarmPresenter.reset();
        alarmPresenter.setUser(user);
        alarmPresenter.loadCalendars();
        if (UserRoles.isReadOnly(user)) {
            makeViewGone(buttonAdd);
        } else {
            // Cleared first because onStart can run many times; without it each start would stack
            // another scroll listener on the same RecyclerView.
            recyclerView.clearOnScrollListeners();
            recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
                @Override
                public void onScrolled(RecyclerView recyclerView, int i, int i2) {
                    // Only the vertical scroll delta is passed on to animate the add button.
                    animateFab(buttonAdd, i2);
                }
            });
            this.buttonAdd.setOnClickListener(view -> onAddClicked(view));
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        alarmPresenter.detachView();
        listPresenter.detachView();
        this.notificationPresenter.detachView();
    }

    @Override
    public void onCalendarsEmpty(List list) {
    }

    /**
     * Inserts the placeholder at index 0 of the list it receives, changing that list, so even an
     * empty result gives one entry. Notifications are requested only after the map is built, since
     * the adapter needs calendarsById.
     */
    @Override
    public void onCalendarsLoaded(List list) {
        if (list.isEmpty()) {
        }

        Calendar calendar = new Calendar();
        calendar.setName("No Value");

        list.add(0, calendar);
        calendars = list;

        // LinkedHashMap keeps list order; a repeated id would overwrite the earlier value while
        // keeping its original position.
        calendarsById = new LinkedHashMap();
        for (Calendar storedCalendar : (List<Calendar>) calendars) {
            calendarsById.put(storedCalendar.getId(), storedCalendar);
        }

        listPresenter.reset();
        listPresenter.setUser(user);
        listPresenter.loadNotifications();
    }

    /**
     * Removes the deleted notification by id from the adapter's data and resets the adapter with
     * that same list.
     */
    @Override
    public void showNotificationDeleted(Notification notification) {
        notification.getNotificatorsTypes();
        notificationAdapter.setNewData(this.removeNotification(notification));
    }

    @Override
    public void showProgress(String str, String str2) {
        this.showProgressDialog(str, str2);
    }

    @Override
    public void hideLoading() {
        this.dismissProgressDialog();
    }

    @Override
    public void onNotificationsReceived(List list) {
        setupNotificationList(list);
    }
}
