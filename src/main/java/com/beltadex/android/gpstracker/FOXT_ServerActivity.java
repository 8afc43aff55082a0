/*
 * onCreate attaches the view and asks ServerPresenter for the server; showServer keeps that Server
 * and fills the four inputs from it. save writes the inputs back into the same object and sends it
 * with updateServer behind the progress dialog. showServerUpdated stores the answer app-wide in
 * AppConstants and refills the form from it. The server field is the shared state: it is null
 * until the first load, and after that it always holds the latest answer.
 */
package com.beltadex.android.gpstracker;

import android.os.Bundle;
import android.widget.CheckBox;
import android.widget.EditText;

import com.beltadex.android.gpstracker.mvp.model.AppConstants;
import com.beltadex.android.gpstracker.mvp.model.Server;
import com.beltadex.android.gpstracker.mvp.model.User;
import com.beltadex.android.gpstracker.mvp.model.utils.AppStates;
import com.beltadex.android.gpstracker.utils.ReportsConfigStore;
import com.google.gson.Gson;

import app.di.AppComponentImpl;
import in.beltadex.beltadex.gpstracker.R;
import presenters.ServerPresenter;
import views.ServerView;

/**
 * The server's settings (dashboard menu action_server, admins): the announcement and whether users
 * may register and whether users and devices are read only, loaded from the server and saved back
 * with the rest of the settings unchanged.
 */
public class FOXT_ServerActivity extends BaseActivity implements ServerView {
    AppStates appStates;
    Gson gson;
    ServerPresenter serverPresenter;
    User user;

    /**
     * Held so that save edits the loaded object, keeping every setting this screen does not show
     * exactly as the server sent it.
     */
    private Server server;
    private EditText txtAnnouncement;
    private CheckBox chkRegistration;
    private CheckBox chkReadonly;
    private CheckBox chkDeviceReadonly;

    /**
     * No component serves this screen, so its fields are filled here from the app graph and the
     * store.
     */
    private void inject(AppComponentImpl graph) {
        // appStates and user come from ReportsConfigStore, while the presenter is built over the
        // graph's deviceApi.
        ServerActivityInjector.injectAppStates(this, ReportsConfigStore.getAppStates());
        ServerActivityInjector.injectGson(this, graph.gson());
        ServerActivityInjector.injectServerPresenter(this, new ServerPresenter(graph.deviceApi()));
        ServerActivityInjector.injectUser(this, ReportsConfigStore.getUser());
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.foxt_activity_server);
        inject(((FOXT_GPSTrackerApplication) getApplication()).getAppComponent());
        setupToolbar(findViewById(R.id.toolbar), "Server", null, true);
        txtAnnouncement = findViewById(R.id.txtAnnouncement);
        chkRegistration = findViewById(R.id.chkRegistration);
        chkReadonly = findViewById(R.id.chkReadonly);
        chkDeviceReadonly = findViewById(R.id.chkDeviceReadonly);
        findViewById(R.id.btnSave).setOnClickListener(v -> save());
        serverPresenter.attachView(this);
        // Called after attachView so the answer reaches this screen.
        serverPresenter.loadServer();
    }

    private void save() {
        // A tap before showServer has arrived is refused, rather than sending a Server built from
        // nothing.
        if (server == null) {
            showErrorToast("The server settings are not loaded");
            return;
        }
        // The announcement is trimmed, so "  Maintenance " is saved as "Maintenance".
        server.setAnnouncement(getTrimmedText(txtAnnouncement));
        server.setRegistration(chkRegistration.isChecked());
        server.setReadonly(chkReadonly.isChecked());
        server.setDeviceReadonly(chkDeviceReadonly.isChecked());
        progressDialog.show();
        serverPresenter.updateServer(server);
    }

    @Override
    public void showServer(Server loaded) {
        server = loaded;
        txtAnnouncement.setText(loaded.getAnnouncement());
        chkRegistration.setChecked(loaded.getRegistration());
        chkReadonly.setChecked(loaded.getReadonly());
        chkDeviceReadonly.setChecked(loaded.getDeviceReadonly());
    }

    @Override
    public void showServerUpdated(Server updated) {
        dismissProgressDialog();
        // Other readers of AppConstants then see the saved settings. showServer also replaces the
        // held object, so a second save starts from the server's answer.
        AppConstants.setServer(updated);
        showServer(updated);
        showSuccessToast("Server settings saved");
    }

    @Override
    protected void onDestroy() {
        // Detached before super.onDestroy, pairing the attachView in onCreate.
        serverPresenter.detachView();
        super.onDestroy();
    }
}
