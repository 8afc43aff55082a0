/*
 * Lists the user's drivers in a searchable recycler view and lets the user create or edit a driver
 * through a two-field dialog. onCreate injects both presenters and attaches them, and onStart
 * resets DriverPresenter and loads the list. Each list callback rebuilds the adapter. Submitting
 * the dialog writes its inputs into the Driver and asks DriverEditPresenter to create it when its
 * id is 0 or to update it otherwise. The results come back to showDriverCreated and
 * showDriverUpdated, which change the list that is shown.
 */
package com.beltadex.android.gpstracker;

import android.os.Bundle;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.beltadex.android.gpstracker.adapters.DriverQuickAdapter;
import com.beltadex.android.gpstracker.holders.DialogMultiTextViewHolder;
import com.beltadex.android.gpstracker.mvp.model.Driver;
import com.beltadex.android.gpstracker.mvp.model.User;
import com.beltadex.android.gpstracker.mvp.model.utils.AppStates;
import com.google.gson.Gson;
import com.miguelcatalan.materialsearchview.MaterialSearchView;

import in.beltadex.beltadex.gpstracker.R;

import java.util.List;
import java.util.ListIterator;

import javax.inject.Inject;

import components.AppComponent;
import components.DaggerDriverCollectionComponent;

import modules.DriverEditModule;
import modules.DriverModule;
import modules.UserModule;

import presenters.DriverEditPresenter;
import presenters.DriverPresenter;

import views.DriverListView;
import app.view.DriverView;

public class FOXT_DriverCollectionActivity extends BaseActivity implements DriverListView, DriverView {

    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.searchView)
    MaterialSearchView searchView;
    @BindView(R.id.toolbar)
    Toolbar toolbar;

    @Inject
    public User currentUser;
    @Inject
    public Gson gson;
    @Inject
    public AppStates appStates;

    @Inject
    public DriverPresenter driverPresenter;
    /**
     * Creates and updates drivers; the results come back through showDriverCreated and
     * showDriverUpdated.
     */
    @Inject
    public DriverEditPresenter driverEditor;
    DriverQuickAdapter driverAdapter;
    /**
     * Holder of the most recently opened dialog; saveDriver reads the inputs from it, so it has to
     * belong to the dialog being saved.
     */
    DialogMultiTextViewHolder dialogViewHolder;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.foxt_activity_collection_with_search);
        ButterKnife.bind(this);
        setupToolbar(toolbar, "All Drivers", null, true);
        AppComponent appComponent = ((FOXT_GPSTrackerApplication)getApplication()).getAppComponent();
        DaggerDriverCollectionComponent.builder()
                .appComponent(appComponent)
                .driverModule(new DriverModule())
                .driverEditModule(new DriverEditModule())
                .userModule(new UserModule())
                .build()
                .inject(this);
        saveUser(appComponent, currentUser);
        initPresenters();
        setupSearchView();
    }

    /** As on the other searchable lists: the search bar stays open and its text filters the rows. */
    private void setupSearchView() {
        searchView.setBackIcon(ContextCompat.getDrawable(this, android.R.drawable.ic_menu_search));
        searchView.setHint(getString(R.string.foxt_search_hint_driver));
        findViewById(R.id.action_up_btn).setOnClickListener(null);
        searchView.setOnQueryTextListener(new MaterialSearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String query) {
                // Submitting behaves like typing: the adapter is filtered with the same text.
                return onQueryTextChange(query);
            }

            @Override
            public boolean onQueryTextChange(String query) {
                // No adapter exists until the first list arrives, so a query made before then is
                // dropped.
                if (driverAdapter != null) {
                    driverAdapter.filter(query);
                }
                return true;
            }
        });
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        MenuInflater menuInflater = getMenuInflater();
        menuInflater.inflate(R.menu.foxt_refresh_menu, menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                finish();
                return true;

            case R.id.action_refresh:
                // Refresh clears the presenter state before loading, the same sequence onStart
                // uses, so the list is fetched again.
                driverPresenter.reset();
                driverPresenter.loadDrivers();
                return true;

            case R.id.action_add_driver:
                // A new Driver has id 0, so the dialog opens as Create and saving calls
                // createDriver.
                showDriverDialog(new Driver());
                return true;

            default:
                return super.onOptionsItemSelected(item);
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Reloads on every start, not only on create, so coming back to the screen shows a fresh
        // list.
        driverPresenter.reset();
        driverPresenter.loadDrivers();
    }

    @Override
    protected void onDestroy() {
        // Detaches both presenters attached in initPresenters.
        super.onDestroy();
        driverPresenter.detachView();
        driverEditor.detachView();
    }

    /**
     * Fills the two inputs from the driver and titles the dialog Create or Update depending on
     * whether its id is 0; each call replaces dialogViewHolder with a new holder.
     */
    private void showDriverDialog(Driver driver) {


        View view = getLayoutInflater().inflate(R.layout.foxt_dialog_double_txt_submit, null);
        dialogViewHolder = new DialogMultiTextViewHolder(view);
        AlertDialog driverDialog = new AlertDialog
                .Builder(this)
                .create();
        driverDialog.setView(view);
        setTextOrEmpty(dialogViewHolder.getFirstLabel(), "Driver Name");
        setTextOrEmpty(dialogViewHolder.getSecondLabel(), "Driver Identifier");
        setObjectText(dialogViewHolder.getFirstInput(), driver.getName());
        setObjectText(dialogViewHolder.getSecondInput(), driver.getUniqueId());
        if (driver.getId() == 0) {
            setTextOrEmpty(dialogViewHolder.getTitleView(), "Create Driver");
        } else {
            setTextOrEmpty(dialogViewHolder.getTitleView(), "Update Driver");
        }
        // Submit saves first, while the inputs can still be read, and then dismisses the dialog.
        dialogViewHolder.getSubmitButton().setOnClickListener(button -> onSaveClicked(driver, driverDialog, button));
        driverDialog.show();
    }


    private void initPresenters() {
        driverPresenter.attachView(this);
        driverEditor.attachView(this);
    }

    private void onSaveClicked(Driver driver, AlertDialog driverDialog, View view) {
        saveDriver(driver);
        driverDialog.dismiss();
    }

    private void onDriverItemClick(BaseQuickAdapter adapter, View view, int position) {
        // Passes the adapter's own Driver object, so saveDriver writes the edited text into it
        // before the update request.
        showDriverDialog(driverAdapter.getItem(position));
    }

    /**
     * Every result builds a new adapter, so a text filter applied to the previous adapter is not
     * reapplied to the new list.
     */
    private void setupDriverList(List collection) {
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        driverAdapter = new DriverQuickAdapter(collection);
        driverAdapter.openLoadAnimation();
        recyclerView.setAdapter(driverAdapter);
        driverAdapter.setOnItemClickListener((adapter, view, position) -> onDriverItemClick(adapter, view, position));
    }

    @Override
    public void onDriversLoaded(List collection) {
        setupDriverList(collection);
    }

    @Override
    public void onDriversSearched(List collection) {
        setupDriverList(collection);
    }
    @Override
    public void onDriversSorted(List collection) {
        setupDriverList(collection);
    }

    @Override
    public void onDriversFiltered(List collection) {
        setupDriverList(collection);
    }

    private void saveDriver(Driver driver) {
        // The trimmed name and identifier are written into the driver; then id 0 selects create
        // and any other id selects update.
        driver.setName(getTrimmedText(dialogViewHolder.getFirstInput()));
        driver.setUniqueId(getTrimmedText(dialogViewHolder.getSecondInput()));
        driverEditor.setDriver(driver);
        if (driver.getId() == 0) {
            driverEditor.createDriver();
        } else {
            driverEditor.updateDriver();
        }
    }

    @Override
    public void showProgress() {
        progressDialog.show();
    }


    @Override
    public void showDriverCreated(Driver driver) {
        // Appends the created driver to the end of the shown list; driverAdapter must already
        // exist, which needs a list to have loaded.
        driverAdapter.addData(driver);
    }

    @Override
    public void showDriverUpdated(Driver driver) {
        // Removes the first stored driver with the same id and appends the updated one, so an
        // edited driver moves to the end: ids [1, 2, 3] with 2 updated become [1, 3, 2]. With no
        // match the driver is only appended. setNewData then redraws from the changed list.
        List<Driver> drivers = driverAdapter.getData();
        ListIterator<Driver> iterator = drivers.listIterator();
        while (iterator.hasNext()) {
            Driver storedDriver = iterator.next();
            if (storedDriver.getId() == driver.getId()) {
                iterator.remove();
                break;
            }
        }
        drivers.add(driver);
        driverAdapter.setNewData(drivers);
    }

    @Override
    public void onError(String title, String error) {
        showErrorDialog(title, error);
    }

    @Override
    public void onMessageShown(String title, String message) {
        // Presenter progress messages open the base activity's progress dialog, and onRetry closes
        // it.
        showProgressDialog(title, message);
    }

    @Override
    public void onRetry() {
        dismissProgressDialog();
    }
}
