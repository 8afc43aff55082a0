/*
 * View contract with one required callback that receives groups as a raw list.
 */
package app.view;

import java.util.List;

public interface GroupListView extends BaseView {
    void showGroups(List groups);
}
