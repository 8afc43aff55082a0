/*
 * Lets the user search accounts by text and user type, then either open a chosen user or hand it
 * back to the activity that started this one. onCreate binds views, injects the presenter and
 * user, and starts a reactive stream that turns search-box text into presenter.searchUsers
 * requests, whose results are shown by setupResultsAdapter building a new adapter. userTypeFilter
 * is set by the chips or by restrictToCallingActivity and read when each request is built.
 * selectMode decides whether a tap returns JSON to the caller or opens a details screen.
 * UserEvents from EventBus patch the shown list, and onDestroy unregisters the activity and
 * disposes the stream.
 */
package com.beltadex.android.gpstracker;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.adroitandroid.chipcloud.ChipCloud;
import com.adroitandroid.chipcloud.ChipListener;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.beltadex.android.gpstracker.adapters.UserQuickAdapter;
import com.beltadex.android.gpstracker.mvp.model.BaseModel;
import com.beltadex.android.gpstracker.mvp.model.OBJECT_OPERATION;
import com.beltadex.android.gpstracker.mvp.model.SearchQuery;
import com.beltadex.android.gpstracker.mvp.model.USER_TYPE;
import com.beltadex.android.gpstracker.mvp.model.User;
import com.beltadex.android.gpstracker.mvp.model.UserEvent;
import com.beltadex.android.gpstracker.mvp.model.utils.AppStates;
import com.beltadex.android.gpstracker.utils.CollectionUtils;
import com.beltadex.android.gpstracker.utils.RxSearchView;
import com.beltadex.android.gpstracker.utils.SessionInitializer;
import com.beltadex.android.gpstracker.utils.UserRoles;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.gson.Gson;
import com.miguelcatalan.materialsearchview.MaterialSearchView;

import di.AppComponent;
import di.DaggerUserComponent;

import in.beltadex.beltadex.gpstracker.R;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.ListIterator;
import java.util.Set;
import java.util.concurrent.TimeUnit;

import listeners.UserActionHandler;

import modules.CommonModule;
import modules.UserModule;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import presenters.UserPresenter;

import io.reactivex.ObservableSource;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

import views.UserListView;

public class FOXT_UserSearchActivity extends BaseActivity implements UserListView, UserActionHandler {


    /**
     * Filled with gson, appStates and currentUser by the Dagger inject call in onCreate, so none
     * of them may be read before that call.
     */
    public UserPresenter presenter;

    @BindView(R.id.userFilter)
    ImageView userFilter;

    @BindView(R.id.usersChipCloud)
    ChipCloud usersChipCloud;

    @BindView(R.id.searchView)
    MaterialSearchView searchView;

    @BindView(R.id.searchRecyclerView)
    RecyclerView searchRecyclerView;

    /**
     * Stays null until the first non-empty result and is replaced on every new result set, which
     * is why isQueryValid and onMessageEvent check it for null.
     */
    UserQuickAdapter userAdapter;

    @BindView(R.id.users_filter_sheet)
    NestedScrollView users_filter_sheet;

    @BindView(R.id.toolbar)
    Toolbar toolbar;

    BottomSheetBehavior filterSheetBehavior;

    private static final String TAG = FOXT_UserSearchActivity.class.getName();

    public Gson gson;
    public AppStates appStates;
    public User currentUser;
    /**
     * Starts as ALL and is read only when a request is built, so changing a chip affects the next
     * query, not the list already shown.
     */
    USER_TYPE userTypeFilter = USER_TYPE.ALL;
    /**
     * Set to true only by restrictToCallingActivity, when the activity was started for a result.
     */
    boolean selectMode = false;
    Disposable searchDisposable;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.foxt_activity_user_search_online);
        ButterKnife.bind(this);
        // The behavior must exist before collapseFilterSheet, which dereferences it.
        filterSheetBehavior = BottomSheetBehavior.from(users_filter_sheet);
        collapseFilterSheet();
        setupToolbar(toolbar, "Search Users", null, true);
        AppComponent component = ((FOXT_GPSTrackerApplication) getApplication()).getAppComponent();
        // Injection has to run before saveUser and attachPresenter, which use currentUser and
        // presenter.
        DaggerUserComponent.builder().appComponent(component).userModule(new UserModule()).commonModule(new CommonModule()).build().inject(this);
        saveUser(component, currentUser);
        attachPresenter();
        setupSearchView();
        EventBus.getDefault().register(this);
        initUserFilter();
        // Runs after initUserFilter so that its DISTRIBUTOR_OR_MANAGER filter and the hidden
        // filter icon win over the role-based setup.
        restrictToCallingActivity();
    }

    private void attachPresenter() {
        presenter.attachView(this);
    }

    private void initUserFilter() {
        Set<USER_TYPE> filter = new HashSet<USER_TYPE>();

        if (UserRoles.isAdmin(currentUser) || UserRoles.isDistributor(currentUser)) {
            userFilter.setVisibility(View.VISIBLE);
            userFilter.setOnClickListener(view -> onUserFilterClicked(view));
            filter.add(USER_TYPE.ALL);
            filter.add(USER_TYPE.DISTRIBUTOR);
            filter.add(USER_TYPE.MANAGER);
            filter.add(USER_TYPE.CUSTOMER);
        } else if (UserRoles.isManager(currentUser)) {
            userFilter.setVisibility(View.GONE);
        }

        Set<String> filterList = new HashSet<String>();
        for (USER_TYPE userTyp : filter) {
            filterList.add(userTyp.name());
        }

        usersChipCloud.addChips(filterList.toArray(new String[filterList.size()]));
        // The list copies the same unchanged HashSet the chips were added from, so index i here
        // matches chip i even though the order is hash order rather than enum order.
        final List<String> chipLabels = new ArrayList<String>(filterList);
        usersChipCloud.setChipListener(new ChipListener() {
            @Override
            public void chipDeselected(int i) {

            }

            @Override
            public void chipSelected(int i) {
                // The chip label is the enum name, so valueOf restores it; for example, a chip at
                // index 2 labelled "MANAGER" sets the filter to MANAGER.
                userTypeFilter = USER_TYPE.valueOf(chipLabels.get(i));
                collapseFilterSheet();
            }
        });
    }

    private void restrictToCallingActivity() {
        // getCallingActivity is non-null only when the activity was launched with
        // startActivityForResult.
        if (getCallingActivity() != null) {
            selectMode = true;
            userFilter.setVisibility(View.GONE);
            userTypeFilter = USER_TYPE.DISTRIBUTOR_OR_MANAGER;
        }
    }

    private void onUserFilterClicked(View view) {
        toggleFilterSheet();
    }

    private void onUserItemClick(List<User> users, BaseQuickAdapter adapter, View view, int position) {
        onUserSelected(users.get(position));
    }

    private boolean onUserItemLongClick(BaseQuickAdapter adapter, View view, int position) {
        User user = userAdapter.getItem(position);
        startActivityWithGson(gson, user, null, FOXT_UserActivity.class, false);
        // Returning true marks the long press as handled.
        return true;
    }

    private void closeSearchView() {
        searchView.showSearch();
        searchView.clearFocus();
    }

    private static void logSearch(String query) {
        Log.v(TAG, "searching: " + query);
    }

    private boolean isQueryValid(String query) {
        // A query must have at least four characters: "abc" is rejected and "abcd" passes; on
        // rejection the shown list is cleared so old results do not stay on screen.
        boolean invalid = TextUtils.isEmpty(query) || query.length() < 4;

        if (invalid) {
            Log.v(TAG, "empty view");

            if (userAdapter != null) {
                userAdapter.getData().clear();
                userAdapter.notifyDataSetChanged();
            }
        }

        return !invalid;
    }

    private ObservableSource requestUsers(String query) {
        Log.v(TAG, "requesting " + query);

        // Each query asks for the first page only, with up to 10 users.
        SearchQuery searchQuery = new SearchQuery();
        searchQuery.setPage(0);
        searchQuery.setSize(10);
        searchQuery.setSearch(query);
        searchQuery.setUserSearchType(userTypeFilter);
        return presenter.searchUsers(searchQuery);
    }

    private static void logResults(List<User> results) {
        Log.v(TAG, "got data");
    }

    private void showSearchResults(List<User> results) {
        // An empty result shows a toast and leaves the previous adapter, and its rows, in place.
        if (!results.isEmpty())
            setupResultsAdapter(results);
        else
            showToast("No result found");
    }

    private static void printError(Throwable throwable) {
        throwable.printStackTrace();
    }


    private void setupResultsAdapter(List<User> users) {
        // Sorts the passed list in place, so the click listener below indexes the same order the
        // adapter shows.
        Collections.sort(users, BaseModel::compareTo);
        searchRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        userAdapter = new UserQuickAdapter(currentUser, users, this, !selectMode);
        userAdapter.openLoadAnimation();
        searchRecyclerView.setAdapter(userAdapter);
        userAdapter.setOnItemClickListener(((adapter, view, position) -> onUserItemClick(users, adapter, view, position)));
        userAdapter.setOnItemLongClickListener((adapter, view, position) -> onUserItemLongClick(adapter, view, position));
    }

    private void setupSearchView() {
        searchView.setBackIcon(ContextCompat.getDrawable(this, android.R.drawable.ic_menu_search));
        searchView.setHint(getString(R.string.foxt_search_hint_user));
        findViewById(R.id.action_up_btn).setOnClickListener(null);
        // Handler() binds to the main looper here because onCreate runs on the main thread, and
        // the call runs 100 ms later.
        new Handler().postDelayed(() -> closeSearchView(), 100);
        bindSearchObservable(searchView);
    }

    // Skips the initial emission, throttles typing and only searches for queries of at least 4 characters
    private void bindSearchObservable(MaterialSearchView searchView) {
        // throttleFirst passes the first value of each 100 ms window, then debounce waits for 200
        // ms without input. observeOn moves to the main thread before filter, because isQueryValid
        // touches the adapter. switchMap drops the pending request when a newer query arrives, so
        // a slow reply to "john" cannot overwrite results for "johnny".
        searchDisposable = RxSearchView.queryTextChanges(searchView)
                .skip(1)
                .doOnNext(given0 -> logSearch((String) given0))
                .throttleFirst(100, TimeUnit.MILLISECONDS)
                .debounce(200, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .filter(params -> isQueryValid((String) params))
                .switchMap(given0 -> requestUsers((String) given0))
                .doOnNext(given0 -> logResults((List<User>) given0))
                .subscribe(given0 -> showSearchResults((List<User>) given0), given0 -> printError((Throwable) given0));
    }

    private void onUserSelected(User user) {
        if (selectMode) {
            // In select mode the user goes back as JSON under the key "result_data" with
            // RESULT_OK, and the activity closes.
            Intent data = new Intent();
            data.putExtra("result_data", gson.toJson(user));
            setResult(RESULT_OK, data);
            finish();
        } else startActivityWithGson(gson, user, null, FOXT_UserShowActivity.class, false);
    }

    @Override
    public void onEditClicked(Object object) {
        openUserDetails((User) object);
    }

    public void sendCredentials(User user) {
        // The text is shared to the user's phone only when a phone number is present.
        if (CollectionUtils.isNotEmpty(user.getPhone())) {
            String text = "Server Name: " + SessionInitializer.getServerName() + "\n"
                    + "Username: " + user.getUsername() + "\n"
                    + "Password: ";
            shareOnWhatsApp(user.getPhone(), text);
        } else showToast("Phone number is empty!");
    }

    public void openUserDetails(User user) {
        startActivityWithGson(gson, user, null, FOXT_UserActivity.class, false);
    }

    public void openUserDevices(User user) {
        startActivityWithGson(gson, user, null, FOXT_DeviceCollectionActivity.class, false);
    }

    public void openUserDashboard(User user) {
        startActivityWithGson(gson, user, null, FOXT_NestedUserDashboardActivity.class, false);
    }

    @Override
    public void onUsersLoaded(List<User> users) {
        // onUsersLoaded, onUsersFound and onUsersFetched all rebuild the list through
        // setupResultsAdapter.
        setupResultsAdapter(users);
    }

    @Override
    public void onSendCredentialsClicked(Object object) {
        sendCredentials((User) object);
    }

    @Override
    public void onDevicesClicked(Object object) {
        openUserDevices((User) object);
    }

    @Override
    public void onDashboardClicked(Object object) {
        openUserDashboard((User) object);
    }

    @Override
    public void onUsersFound(List<User> users) {
        setupResultsAdapter(users);
    }

    @Override
    public void onUsersUpdated(List<User> users) {

    }

    // Outside select mode the current user is left out of the list
    @Override
    public void onUsersFetched(List<User> users) {
        if (!selectMode) {
            ListIterator<User> iter = users.listIterator();
            while (iter.hasNext()) {
                User aUser = iter.next();
                // Stops after the first match, so only one entry with the current user's id is
                // removed.
                if (aUser.getId() == currentUser.getId()) {
                    iter.remove();
                    break;
                }
            }
        }
        setupResultsAdapter(users);
    }

    @Override
    public void onError(String code, String message) {
        showErrorDialog(code, message);
    }

    public void toggleFilterSheet() {
        // Switches only between EXPANDED and HIDDEN; in any other state, such as COLLAPSED or
        // while dragging, nothing happens.
        if (filterSheetBehavior.getState() == BottomSheetBehavior.STATE_EXPANDED) {
            filterSheetBehavior.setState(BottomSheetBehavior.STATE_HIDDEN);
        } else if (filterSheetBehavior.getState() == BottomSheetBehavior.STATE_HIDDEN) {
            filterSheetBehavior.setState(BottomSheetBehavior.STATE_EXPANDED);
        }
    }

    public void collapseFilterSheet() {
        filterSheetBehavior.setState(BottomSheetBehavior.STATE_HIDDEN);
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
        EventBus.getDefault().unregister(this);
        // Ends the search stream created in setupSearchView, so no result arrives after the views
        // are gone.
        searchDisposable.dispose();
        super.onDestroy();
    }

    @Subscribe
    public void onMessageEvent(UserEvent userEvent) {
        // Removes every entry whose id matches the event's user. On EDIT the updated user is put
        // back at the top, and any other operation leaves it removed. The list is redrawn only
        // when something matched.
        if (!CollectionUtils.isNull(userAdapter)) {
            ListIterator<User> iter = userAdapter.getData().listIterator();
            boolean isUserRemoved = false;
            while (iter.hasNext()) {
                if (iter.next().getId() == userEvent.getUser().getId()) {
                    iter.remove();
                    isUserRemoved = true;
                }
            }
            if (isUserRemoved) {
                if (userEvent.getOperation().equals(OBJECT_OPERATION.EDIT)) {
                    userAdapter.getData().add(0, userEvent.getUser());
                }
                userAdapter.notifyDataSetChanged();
            }
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The toolbar's up arrow closes the activity.
        if (item.getItemId() == android.R.id.home) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Releases the presenter's work when the screen stops, while the view stays attached to
        // the presenter.
        presenter.unsubscribe();
    }
}
