/*
 * Four requests go through the inherited request helper: loadGroups sends the list to a
 * GroupListView, while create, update and delete answer through GroupView. The attached view must
 * implement the interface its call casts to.
 */
package presenter;

import com.beltadex.android.gpstracker.mvp.model.Group;

import java.util.List;

import api.DeviceApi;
import app.view.BaseView;
import app.view.GroupListView;
import app.view.GroupView;
import presenters.BasePresenter;
import retrofit2.Response;

/**
 * Groups: the user's (GET groups, showGroups) for the device editor and the group screens; and one
 * group's create (POST groups), update (PUT groups/{id}) and delete (DELETE groups/{id}), answered
 * through GroupView.
 */
public class GroupPresenter extends BasePresenter<BaseView> {
    public GroupPresenter(DeviceApi deviceApi) {
        super(deviceApi);
    }

    public void loadGroups() {
        request(deviceApi.getGroups(false, 0), (List groups) -> ((GroupListView) view).showGroups(groups));
    }

    public void createGroup(Group group) {
        request(deviceApi.createGroup(group), (Group created) -> ((GroupView) view).showGroupCreated(created));
    }

    public void updateGroup(Group group) {
        request(deviceApi.updateGroup(group), (Group updated) -> ((GroupView) view).showGroupUpdated(updated));
    }

    public void deleteGroup(Group group) {
        // The response is not read: showGroupDeleted gets the group passed in, not anything from
        // the server.
        request(deviceApi.deleteGroup(group), (Response response) -> ((GroupView) view).showGroupDeleted(group));
    }
}
