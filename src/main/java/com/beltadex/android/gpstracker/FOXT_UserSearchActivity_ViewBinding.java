/*
 * Binds the six view fields of FOXT_UserSearchActivity by resource id from the source view, after
 * the superclass constructor binds its own part using the source's context.
 */
package com.beltadex.android.gpstracker;

import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.widget.Toolbar;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.Utils;

import com.adroitandroid.chipcloud.ChipCloud;
import com.miguelcatalan.materialsearchview.MaterialSearchView;

import in.beltadex.beltadex.gpstracker.R;

public class FOXT_UserSearchActivity_ViewBinding extends ButterKnifeViewOperationsActivity_ViewBinding {
    private FOXT_UserSearchActivity activity;

    public FOXT_UserSearchActivity_ViewBinding(FOXT_UserSearchActivity target, View source) {
        super(target, source.getContext());

        this.activity = target;

        // findRequiredViewAsType throws if an id is absent or its view has another type, and names
        // the quoted field in the message.
        target.userFilter = Utils.findRequiredViewAsType(source, R.id.userFilter, "field 'userFilter'", ImageView.class);
        target.usersChipCloud = Utils.findRequiredViewAsType(source, R.id.usersChipCloud, "field 'usersChipCloud'", ChipCloud.class);
        target.searchView = Utils.findRequiredViewAsType(source, R.id.searchView, "field 'searchView'", MaterialSearchView.class);
        target.searchRecyclerView = Utils.findRequiredViewAsType(source, R.id.searchRecyclerView, "field 'searchRecyclerView'", RecyclerView.class);
        target.users_filter_sheet = Utils.findRequiredViewAsType(source, R.id.users_filter_sheet, "field 'users_filter_sheet'", NestedScrollView.class);
        target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    }
}
