/*
 * Static setters that write app states, Gson, the user and the group presenter directly into
 * FOXT_GroupActivity's fields. There are no null checks and no required order. setGroupService
 * fills the groupPresenter field.
 */
package com.beltadex.android.gpstracker;

import com.beltadex.android.gpstracker.mvp.model.User;
import com.beltadex.android.gpstracker.mvp.model.utils.AppStates;
import com.google.gson.Gson;

import presenter.GroupPresenter;

public abstract class GroupActivityInjector {

    public static void setAppStates(FOXT_GroupActivity groupActivity, AppStates appStates) {
        groupActivity.appStates = appStates;
    }

    public static void setGson(FOXT_GroupActivity groupActivity, Gson gson) {
        groupActivity.gson = gson;
    }

    public static void setGroupService(FOXT_GroupActivity groupActivity, GroupPresenter groupService) {
        groupActivity.groupPresenter = groupService;
    }

    public static void setUser(FOXT_GroupActivity groupActivity, User user) {
        groupActivity.user = user;
    }

}
