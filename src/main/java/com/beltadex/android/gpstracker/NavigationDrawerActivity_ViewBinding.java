/*
 * Binds the navigation drawer's three required views, the navigation view, the drawer layout and
 * the toolbar, from a root view into NavigationDrawerActivity's fields.
 */
package com.beltadex.android.gpstracker;

import android.view.View;

import androidx.appcompat.widget.Toolbar;
import androidx.drawerlayout.widget.DrawerLayout;

import com.google.android.material.navigation.NavigationView;

import in.beltadex.beltadex.gpstracker.R;

import binding.ViewFinder;

public class NavigationDrawerActivity_ViewBinding extends ButterKnifeViewOperationsActivity_ViewBinding {
    private NavigationDrawerActivity target;

    /**
     * The parent constructor gets the activity and the root view's Context first. Each field is
     * then looked up by id under the passed root with the required finder and cast to its declared
     * type.
     */
    public NavigationDrawerActivity_ViewBinding(NavigationDrawerActivity navigationDrawerActivity, View view) {
        super(navigationDrawerActivity, view.getContext());
        this.target = navigationDrawerActivity;
        navigationDrawerActivity.navigationView = (NavigationView) ViewFinder.findRequiredViewAsType(view, R.id.nav_view, "field 'navigationView'", NavigationView.class);
        navigationDrawerActivity.drawer = (DrawerLayout) ViewFinder.findRequiredViewAsType(view, R.id.drawer_layout, "field 'drawer'", DrawerLayout.class);
        navigationDrawerActivity.toolbar = (Toolbar) ViewFinder.findRequiredViewAsType(view, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    }
}
