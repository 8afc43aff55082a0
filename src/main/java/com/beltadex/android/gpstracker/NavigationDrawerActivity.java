/*
 * Base activity for screens with a navigation drawer and toolbar. onCreate asks the subclass for a
 * layout through initLayoutResource, inflates it, binds the drawer views and wires the drawer
 * toggle. It then grabs the header views that updateUserUi later fills from user and vendor data.
 * Menu clicks either start activities, open web pages or the file browser, or call abstract hooks
 * the subclass implements, and the drawer is closed afterwards. Back closes an open drawer first,
 * and otherwise needs two presses within two seconds to finish.
 */
package com.beltadex.android.gpstracker;

import android.os.Bundle;
import android.text.format.DateFormat;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.appcompat.widget.Toolbar;
import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.beltadex.android.gpstracker.mvp.model.AppConstants;
import com.beltadex.android.gpstracker.mvp.model.User;
import com.beltadex.android.gpstracker.mvp.model.UserDevicesState;
import com.beltadex.android.gpstracker.mvp.model.VendorPublicDetails;
import com.beltadex.android.gpstracker.utils.UserRoles;
import com.google.android.material.navigation.NavigationView;
import com.pkmmte.view.CircularImageView;
import com.squareup.picasso.Picasso;

import in.beltadex.beltadex.gpstracker.R;

import java.util.Date;

/**
 * Registers itself as the NavigationView's item listener in onCreate, so onNavigationItemSelected
 * receives every drawer menu click.
 */
public abstract class NavigationDrawerActivity extends DialogBaseActivity
        implements NavigationView.OnNavigationItemSelectedListener {

    /**
     * Filled by ButterKnife.bind in onCreate, so they are usable only after setContentView has
     * run.
     */
    @BindView(R.id.nav_view) NavigationView navigationView;
    @BindView(R.id.drawer_layout) DrawerLayout drawer;
    @BindView(R.id.toolbar) Toolbar toolbar;

    /**
     * Header views looked up in onCreate from header 0 of the navigation view; updateUserUi writes
     * into them.
     */
    TextView myNumberView, myNameView, expirationTimeView;
    CircularImageView userImageView;
    LinearLayout bannerView;

    /**
     * Must be set by initLayoutResource, for example through setLayoutResId, before onCreate
     * passes it to setContentView.
     */
    protected int layoutResId;
    /**
     * Starts at 0, so the first back press always shows the toast.
     */
    private long lastBackPressTime;


    /**
     * Hooks called from onNavigationItemSelected for the matching menu ids; the drawer closes
     * after each returns.
     */
    protected abstract void onLogoutSelected();

    protected abstract void onReportSelected();

    protected abstract void onRcCheckSelected();

    protected abstract void onDlCheckSelected();

    protected abstract void onCallUsSelected();

    protected abstract void onNotificationsSelected();

    protected abstract void onDeleteAccountSelected();


    /**
     * Exits only when the previous press was under 2000 ms ago. For example, a press at 10000 ms
     * shows the toast; a press at 11500 ms finishes because 10000 + 2000 = 12000 > 11500. The time
     * is recorded on both branches, so a third press after a slow second one starts a fresh
     * window.
     */
    private void handleBackPress() {
        if ((lastBackPressTime + 2000) > System.currentTimeMillis()) {
            exitApp();
        } else {
            showToast("Press again to exit.");
        }
        lastBackPressTime = System.currentTimeMillis();
    }

    private void exitApp() {
        finish();
    }


    /**
     * Always closes the drawer and returns true, marking the item handled even for ids that reach
     * the default branch. Map, geofences and settings start activities with false as the second
     * argument. Downloads, privacy policy and terms are handled here, and the rest go to the
     * subclass hooks.
     */
    @Override
    public boolean onNavigationItemSelected(MenuItem item) {
        // Handle navigation view item clicks here.
        switch (item.getItemId()) {
            case R.id.nav_map:
                startActivityOptionalFinish(FOXT_MapAllDevicesActivity.class, false);
                break;

            case R.id.nav_geofences:
                startActivityOptionalFinish(FOXT_GeofenceCollectionActivity.class, false);
                break;

            case R.id.nav_report:
                onReportSelected();
                break;

            case R.id.nav_call_us:
                onCallUsSelected();
                break;

            case R.id.nav_rc_check:
                onRcCheckSelected();
                break;

            case R.id.nav_dl_check:
                onDlCheckSelected();
                break;

            case R.id.nav_notifications:
                onNotificationsSelected();
                break;

            case R.id.nav_delete_account:
                onDeleteAccountSelected();
                break;

            case R.id.nav_settings:
                startActivityOptionalFinish(FOXT_SettingsActivity.class, false);
                break;

            case R.id.nav_logout:
                onLogoutSelected();
                break;

            case R.id.nav_downloads:
                openFileBrowser();
                break;

            case R.id.nav_privacy_policy:
                openWebView(getString(R.string.foxt_prompt_privacy_policy), AppConstants.getPrivacyPolicyUrl());
                break;

            case R.id.nav_terms_conditions:

                openWebView(getString(R.string.foxt_prompt_terms_conditions), AppConstants.getTermsAndConditionsUrl());
                break;

            default:
                break;
        }

        drawer.closeDrawer(GravityCompat.START);
        return true;
    }

    /**
     * Runs when the drawer opens and on every resume, so the home entry is highlighted again
     * instead of the last item picked.
     */
    public void resetCheckedItem() {
        navigationView.setCheckedItem(R.id.nav_home);
    }

    public void setLayoutResId(int resId) {
        this.layoutResId = resId;
    }

    /**
     * An open drawer consumes the back press; only a closed drawer reaches the double-press exit.
     */
    @Override
    public void onBackPressed() {
        if (drawer.isDrawerOpen(GravityCompat.START)) {
            drawer.closeDrawer(GravityCompat.START);
        } else {
            handleBackPress();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Order matters: initLayoutResource sets layoutResId, setContentView inflates it, and only
        // then can ButterKnife.bind find the @BindView views.
        initLayoutResource();
        setContentView(layoutResId);
        ButterKnife.bind(this);

        // The toolbar must be the action bar before the toggle is built on it.
        setSupportActionBar(toolbar);

        ActionBarDrawerToggle toggle = new ActionBarDrawerToggle(
                this, drawer, toolbar, R.string.foxt_navigation_drawer_open, R.string.foxt_navigation_drawer_close) {

            @Override
            public void onDrawerClosed(View drawerView) {
                super.onDrawerClosed(drawerView);
            }

            @Override
            public void onDrawerOpened(View drawerView) {
                super.onDrawerOpened(drawerView);
                resetCheckedItem();
            }
        };
        drawer.addDrawerListener(toggle);
        // Brings the toggle icon in line with the drawer's current open or closed state.
        toggle.syncState();

        navigationView.setNavigationItemSelectedListener(this);

        View headerView = navigationView.getHeaderView(0);
        myNumberView = headerView.findViewById(R.id.myNumber);
        myNameView = headerView.findViewById(R.id.myName);
        userImageView = headerView.findViewById(R.id.navUserImage);
        expirationTimeView = headerView.findViewById(R.id.txtExpirationTime);
        bannerView = headerView.findViewById(R.id.navBanner);


    }


    @Override
    protected void onResume() {
        super.onResume();
        resetCheckedItem();
    }

    /**
     * Image and banner each prefer the UserDevicesState URL and fall back to the vendor's. If
     * neither is present the view is left unchanged. The banner loads at 560 by 320. user is
     * dereferenced without a null check, and the expiration line is written only when an
     * expiration time exists.
     */
    public void updateUserUi(Picasso picasso, UserDevicesState userDevicesState, User user, VendorPublicDetails vendorPublicDetails) {

        if (userDevicesState != null && userDevicesState.getLl() != null) {
            loadImage(picasso, userDevicesState.getLl(), userImageView);
        } else if (vendorPublicDetails != null && vendorPublicDetails.getLogo() != null) {
            loadImage(picasso, vendorPublicDetails.getLogo(), userImageView);
        }


        if (userDevicesState != null && userDevicesState.getBl() != null) {
            loadBackground(picasso, userDevicesState.getBl(), bannerView, 560, 320);
        } else if (vendorPublicDetails != null && vendorPublicDetails.getBanner() != null) {
            loadBackground(picasso, vendorPublicDetails.getBanner(), bannerView, 560, 320);
        }
        myNameView.setText(user.getName());
        myNumberView.setText(user.getPhone());
        if (user.getExpirationTime() != null) {
            expirationTimeView.setText(getString(R.string.foxt_valid_upto) + DateFormat.getMediumDateFormat(getApplicationContext()).format(new Date(user.getExpirationTime().getTime())));
        }

        Menu menu = navigationView.getMenu();
        MenuItem reportMenuItem = menu.findItem(R.id.nav_report);
        MenuItem downloadsMenuItem = menu.findItem(R.id.nav_downloads);
        MenuItem callAgentMenuItem = menu.findItem(R.id.nav_call_us);
        MenuItem geofenceMenuItem = menu.findItem(R.id.nav_geofences);
        MenuItem rcMenuItem = menu.findItem(R.id.nav_rc_check);
        MenuItem dlMenuItem = menu.findItem(R.id.nav_dl_check);


        // Either flag hides the six items; otherwise all six are made visible again, so a previous
        // hide is undone on a later call.
        if (user.getBoolean("ui.trackingOnly") || user.getBoolean("ui.disableReport")) {
            reportMenuItem.setVisible(false);
            downloadsMenuItem.setVisible(false);
            callAgentMenuItem.setVisible(false);
            geofenceMenuItem.setVisible(false);
            rcMenuItem.setVisible(false);
            dlMenuItem.setVisible(false);
        } else {
            reportMenuItem.setVisible(true);
            downloadsMenuItem.setVisible(true);
            callAgentMenuItem.setVisible(true);
            geofenceMenuItem.setVisible(true);
            rcMenuItem.setVisible(true);
            dlMenuItem.setVisible(true);
        }

        // Applied after the visibility block above, so a restricted user loses report and
        // geofences even when the flags showed them.
        if (UserRoles.isRestrictedUser(user)) {
            reportMenuItem.setVisible(false);
            geofenceMenuItem.setVisible(false);
        }

    }

    /**
     * Called in onCreate before setContentView; implementations must set layoutResId here.
     */
    protected abstract void initLayoutResource();
}
