/*
 * Lists users in a RecyclerView, either all of them or only those of the device passed as "data".
 * onCreate fills its fields through UserCollectionInjector, attaches the presenter and parses the
 * device. onStart asks for the list. onUsersLoaded builds a new adapter and wires tap and long
 * press to FOXT_UserShowActivity and FOXT_UserActivity, each given the tapped user as Gson "data".
 * showLoading, hideLoading and onError are the presenter's progress and error callbacks.
 */
package com.beltadex.android.gpstracker;

import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.beltadex.android.gpstracker.adapters.UserQuickAdapter;
import com.beltadex.android.gpstracker.mvp.model.Device;
import com.beltadex.android.gpstracker.mvp.model.User;
import com.beltadex.android.gpstracker.mvp.model.utils.AppStates;
import com.beltadex.android.gpstracker.utils.ReportsConfigStore;
import com.beltadex.android.gpstracker.utils.UserRoles;
import com.google.gson.Gson;

import java.util.List;

import di.AppComponent;
import in.beltadex.beltadex.gpstracker.R;
import presenters.UserCollectionPresenter;
import views.UserListView;

/**
 * All the users the signed-in user manages (dashboard menu), or the users of the device in "data"
 * (device search and menu). A row opens the user, a long press edits it, and the add button
 * creates one. The list loads on every start, so a change made meanwhile shows.
 */
public class FOXT_UserCollectionActivity extends BaseActivity implements UserListView {
    AppStates appStates;
    Gson gson;
    User user;
    UserCollectionPresenter presenter;

    RecyclerView recyclerView;
    UserQuickAdapter userAdapter;
    /** The device whose users are listed, or null for all users. */
    Device device;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.foxt_activity_collection);
        recyclerView = findViewById(R.id.recyclerView);
        AppComponent appComponent = ((FOXT_GPSTrackerApplication) getApplication()).getAppComponent();
        // The injector calls fill this activity's fields. They must come before
        // presenter.attachView and parseExtraData, which read presenter and gson.
        UserCollectionInjector.setStates(this, ReportsConfigStore.getAppStates());
        UserCollectionInjector.setGson(this, appComponent.gson());
        UserCollectionInjector.setUser(this, ReportsConfigStore.getUser());
        UserCollectionInjector.setPresenter(this, new UserCollectionPresenter(appComponent.deviceApi()));
        presenter.attachView(this);
        // A null device means no extra, and the screen then lists all users.
        device = (Device) parseExtraData(gson, Device.class);
        setupToolbar(findViewById(R.id.toolbar), device == null ? "All Users" : "Users of " + device.getName(), null, true);
        View buttonAdd = findViewById(R.id.buttonAdd);
        // Creating is offered only on the all-users list, and only when UserRoles allows the
        // signed-in user to create.
        if (device != null || UserRoles.cannotCreateUser(user)) {
            makeViewGone(buttonAdd);
        } else {
            // No extra is passed, so FOXT_UserActivity opens in create mode.
            buttonAdd.setOnClickListener(view -> startActivityOptionalFinish(FOXT_UserActivity.class, false));
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Loading on every onStart, not in onCreate, brings back changes made on the screens
        // opened from this list.
        presenter.loadUsers(user, device);
    }

    @Override
    public void onUsersLoaded(List<User> users) {
        // Each load replaces the layout manager and the adapter, so the newest list fully replaces
        // the earlier one.
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        userAdapter = new UserQuickAdapter(user, users, null, false);
        recyclerView.setAdapter(userAdapter);
        userAdapter.setOnItemClickListener((adapter, view, position) ->
                startActivityWithGson(gson, userAdapter.getItem(position), null, FOXT_UserShowActivity.class, false));
        userAdapter.setOnItemLongClickListener((adapter, view, position) -> {
            startActivityWithGson(gson, userAdapter.getItem(position), null, FOXT_UserActivity.class, false);
            // Returning true marks the long press as handled.
            return true;
        });
    }

    @Override
    public void onError(String title, String message) {
        showErrorDialog(title, message);
    }

    @Override
    public void showLoading() {
        progressDialog.show();
    }

    @Override
    public void hideLoading() {
        dismissProgressDialog();
    }

    @Override
    protected void onDestroy() {
        // Detaching before super keeps late results from reaching a destroyed activity.
        presenter.detachView();
        super.onDestroy();
    }
}
