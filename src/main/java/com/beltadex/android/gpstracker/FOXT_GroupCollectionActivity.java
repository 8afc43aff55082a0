/*
 * Lists groups from GroupPresenter and opens FOXT_GroupActivity, either empty from the add button
 * or with a tapped group sent as JSON. Loading happens in onStart rather than onCreate, so the
 * list is fetched again every time the user returns from creating, editing or deleting a group.
 * The presenter is attached in onCreate and detached in onDestroy.
 */
package com.beltadex.android.gpstracker;

import android.os.Bundle;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.beltadex.android.gpstracker.adapters.StringQuickAdapter;
import com.beltadex.android.gpstracker.mvp.model.Group;
import com.google.gson.Gson;

import in.beltadex.beltadex.gpstracker.R;

import java.util.ArrayList;
import java.util.List;

import app.view.GroupListView;
import presenter.GroupPresenter;

/**
 * The user's groups (dashboard menu "All Groups"), each as a company or a branch. A row opens the
 * group, the add button a new one; the list is asked again each time the screen comes back.
 */
public class FOXT_GroupCollectionActivity extends BaseActivity implements GroupListView {
    GroupPresenter groupPresenter;
    Gson gson;
    RecyclerView recyclerView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.foxt_activity_collection);
        gson = ((FOXT_GPSTrackerApplication) getApplication()).getAppComponent().gson();
        groupPresenter = new GroupPresenter(((FOXT_GPSTrackerApplication) getApplication()).getAppComponent().deviceApi());
        groupPresenter.attachView(this);
        setupToolbar(findViewById(R.id.toolbar), "All Groups", null, true);
        recyclerView = findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        findViewById(R.id.buttonAdd).setOnClickListener(v -> startActivityOptionalFinish(FOXT_GroupActivity.class, false));
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Runs on every start, including the return from FOXT_GroupActivity, so its changes show
        // up.
        groupPresenter.loadGroups();
    }

    @Override
    public void showGroups(List groups) {
        List<String> names = new ArrayList<>();
        for (Object item : groups) {
            Group group = (Group) item;
            // A non-zero parent id marks a branch: groupId 5 and name "East" show "Branch: East",
            // while groupId 0 shows "Company: East".
            names.add(group.getGroupId() != 0 ? "Branch: " + group.getName() : "Company: " + group.getName());
        }
        StringQuickAdapter adapter = new StringQuickAdapter(names);
        recyclerView.setAdapter(adapter);
        // Labels follow the order of groups, so the adapter position picks the matching group to
        // send to the edit screen.
        adapter.setOnItemClickListener((a, view, position) ->
                startActivityWithGson(gson, groups.get(position), null, FOXT_GroupActivity.class, false));
    }

    @Override
    protected void onDestroy() {
        groupPresenter.detachView();
        super.onDestroy();
    }
}
