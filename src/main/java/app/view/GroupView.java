/*
 * View contract requiring callbacks for a Group after it is created, deleted or updated.
 */
package app.view;

import com.beltadex.android.gpstracker.mvp.model.Group;

public interface GroupView extends BaseView {
    void showGroupCreated(Group group);

    void showGroupDeleted(Group group);

    void showGroupUpdated(Group group);
}
