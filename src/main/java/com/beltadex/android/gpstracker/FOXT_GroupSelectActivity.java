/*
 * Shows the groups parsed from the "data" extra, with "None" first. A tap ends the screen with
 * RESULT_OK, carrying the picked group as JSON in "result_data", or no extra at all for "None".
 * The fields, including gson, are injected by GroupSelectComponentImpl.
 */
package com.beltadex.android.gpstracker;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.beltadex.android.gpstracker.adapters.StringQuickAdapter;
import com.beltadex.android.gpstracker.mvp.model.Group;
import com.beltadex.android.gpstracker.mvp.model.User;
import com.beltadex.android.gpstracker.mvp.model.utils.AppStates;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import in.beltadex.beltadex.gpstracker.R;

import java.util.ArrayList;
import java.util.List;

import app.di.GroupSelectComponentImpl;

/**
 * Picks one of the groups in "data" (a JSON list), or "None"; the choice goes back in "result_data"
 * (absent for none).
 */
public class FOXT_GroupSelectActivity extends BaseActivity {
    User user;
    AppStates appStates;
    Gson gson;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.foxt_activity_collection);
        // Injection comes first because the parse below needs the injected gson.
        GroupSelectComponentImpl.builder().parent(((FOXT_GPSTrackerApplication) getApplication()).getAppComponent()).build().inject(this);
        setupToolbar(findViewById(R.id.toolbar), "Select Group", null, true);
        // The shared collection layout has an add button, which has no use here.
        findViewById(R.id.buttonAdd).setVisibility(View.GONE);
        // The TypeToken keeps the element type, so Gson builds Group objects rather than generic
        // maps.
        List<Group> groups = (List<Group>) parseExtraDataType(gson, new TypeToken<List<Group>>() {
        }.getType());
        List<String> names = new ArrayList<>();
        // "None" takes index 0, shifting every group down by one in the list.
        names.add("None");
        for (Group group : groups) {
            names.add(group.getName());
        }
        StringQuickAdapter adapter = new StringQuickAdapter(names);
        RecyclerView recyclerView = findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener((a, view, position) -> {
            Intent result = new Intent();
            // position - 1 undoes the shift: tapping index 3 returns groups.get(2), and index 0
            // adds no extra.
            if (position > 0) {
                result.putExtra("result_data", gson.toJson(groups.get(position - 1)));
            }
            // RESULT_OK is set for "None" too, so the caller can only tell "None" from a group by
            // whether the extra is there.
            setResult(RESULT_OK, result);
            finish();
        });
    }
}
