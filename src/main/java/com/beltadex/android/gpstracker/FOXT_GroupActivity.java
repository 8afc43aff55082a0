/*
 * Creates a group or edits the one parsed from the "data" extra. inject fills the fields, and only
 * then can gson parse the extra. The presenter's group list arrives in showGroups, which drops the
 * edited group and names the current parent through showParent. Tapping the parent field sends
 * that filtered list to FOXT_GroupSelectActivity, and the result resets parentId. The update
 * button runs Saripaar on txtName; onValidationSucceeded creates or updates, and every success
 * callback closes the screen.
 */
package com.beltadex.android.gpstracker;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.beltadex.android.gpstracker.mvp.model.Group;
import com.beltadex.android.gpstracker.mvp.model.User;
import com.beltadex.android.gpstracker.mvp.model.utils.AppStates;
import com.beltadex.android.gpstracker.utils.ReportsConfigStore;
import com.google.gson.Gson;
import com.mobsandgeeks.saripaar.Validator;
import com.mobsandgeeks.saripaar.annotation.NotEmpty;

import in.beltadex.beltadex.gpstracker.R;

import java.util.ArrayList;
import java.util.List;

import app.di.AppComponentImpl;
import app.view.GroupListView;
import app.view.GroupView;
import presenter.GroupPresenter;

/**
 * Creates a group (no extra) or edits or deletes the one in "data": its name and its parent group,
 * picked in FOXT_GroupSelectActivity (none makes it a company, a parent a branch).
 */
public class FOXT_GroupActivity extends BaseActivity implements Validator.ValidationListener, GroupView, GroupListView {
    /**
     * Request code for the parent picker's result.
     */
    private static final int PICK_PARENT = 1;

    AppStates appStates;
    Gson gson;
    GroupPresenter groupPresenter;
    User user;

    @NotEmpty(trim = true, message = "Enter the group name")
    EditText txtName;
    TextView txtParentGroup;
    /** The edited group; null while creating. */
    Group group;
    /**
     * Id of the chosen parent group; 0 means none. It stays 0 for a new group and is copied from
     * getGroupId when editing.
     */
    long parentId;
    List<Group> groups = new ArrayList<>();
    Validator validator;

    /** No component serves this screen, so its fields are filled here from the app graph and the store. */
    private void inject(AppComponentImpl graph) {
        GroupActivityInjector.setAppStates(this, ReportsConfigStore.getAppStates());
        GroupActivityInjector.setGson(this, graph.gson());
        GroupActivityInjector.setGroupService(this, new GroupPresenter(graph.deviceApi()));
        GroupActivityInjector.setUser(this, ReportsConfigStore.getUser());
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.foxt_activity_group);
        // Must come before parseExtraData and attachView, which use gson and the presenter that
        // inject sets.
        inject(((FOXT_GPSTrackerApplication) getApplication()).getAppComponent());
        group = (Group) parseExtraData(gson, Group.class);
        setupToolbar(findViewById(R.id.toolbar), group == null ? "Create Group" : "Edit Group", null, true);
        // The validator reads the @NotEmpty field, so it must hold the view before validate() can
        // run.
        txtName = findViewById(R.id.txtName);
        txtParentGroup = findViewById(R.id.txtParentGroup);
        validator = new Validator(this);
        validator.setValidationListener(this);
        groupPresenter.attachView(this);
        if (group != null) {
            setTextOrEmpty(txtName, group.getName());
            // The parent is preset now so that showParent can name it once the group list arrives.
            parentId = group.getGroupId();
        }
        // Delete is offered only for an existing group, so deleteGroup never gets null from this
        // button.
        findViewById(R.id.btnDelete).setVisibility(group == null ? View.GONE : View.VISIBLE);
        findViewById(R.id.btnDelete).setOnClickListener(v -> showCancelDialog("Are you sure?", "Can't recover the group.", "Delete!", dialog -> {
            dialog.dismiss();
            groupPresenter.deleteGroup(group);
        }));
        findViewById(R.id.btnUpdate).setOnClickListener(v -> validator.validate());
        txtParentGroup.setOnClickListener(v -> pickParent());
        // The answer arrives in showGroups.
        groupPresenter.loadGroups();
    }

    /** The other groups, for the parent; the group itself cannot be its own parent. */
    @Override
    public void showGroups(List groups) {
        // The list is replaced rather than appended to, so repeated loads do not duplicate
        // entries.
        this.groups = new ArrayList<>();
        for (Object item : groups) {
            // Compared by id; while creating, group is null and every group is kept.
            if (group == null || ((Group) item).getId() != group.getId()) {
                this.groups.add((Group) item);
            }
        }
        showParent();
    }

    private void showParent() {
        // "None" stays when parentId is 0 or matches no listed group, for example a parent that is
        // no longer in the list.
        txtParentGroup.setText("None");
        for (Group candidate : groups) {
            // There is no break, so if ids repeat, the last match's name is shown.
            if (candidate.getId() == parentId) {
                txtParentGroup.setText(candidate.getName());
            }
        }
    }

    private void pickParent() {
        Intent intent = new Intent(this, FOXT_GroupSelectActivity.class);
        // Only the filtered list goes to the picker, so the group can never be offered as its own
        // parent.
        intent.putExtra("data", gson.toJson(groups));
        startActivityForResult(intent, PICK_PARENT);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // RESULT_OK without "result_data" is the picker's "None", which sets parentId to 0. A
        // cancelled pick leaves the parent unchanged.
        if (requestCode == PICK_PARENT && resultCode == RESULT_OK) {
            String picked = data == null ? null : data.getStringExtra("result_data");
            parentId = picked == null ? 0 : gson.fromJson(picked, Group.class).getId();
            showParent();
        }
    }

    @Override
    public void onValidationSucceeded() {
        // When editing, the parsed object is reused, so fields this screen does not show go back
        // to the presenter as they were parsed.
        Group edited = group == null ? new Group() : group;
        edited.setName(getTrimmedText(txtName));
        // A parentId of 0 is sent as the group id, which the collection screen then labels as a
        // company.
        edited.setGroupId(parentId);
        if (group == null) {
            groupPresenter.createGroup(edited);
        } else {
            groupPresenter.updateGroup(edited);
        }
    }

    @Override
    public void showGroupCreated(Group created) {
        showSuccessToast("Group created successfully!");
        // Finishing returns to the collection screen, whose onStart loads the list again.
        finish();
    }

    @Override
    public void showGroupUpdated(Group updated) {
        showSuccessToast("Group updated successfully!");
        finish();
    }

    @Override
    public void showGroupDeleted(Group deleted) {
        showSuccessToast("Group deleted successfully!");
        finish();
    }

    @Override
    protected void onDestroy() {
        groupPresenter.detachView();
        super.onDestroy();
    }
}
