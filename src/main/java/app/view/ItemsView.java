/*
 * View contract for a full item list plus new, updated and removed items, each as a raw list.
 */
package app.view;

import java.util.List;

public interface ItemsView extends BaseView {
    void showItems(List items);

    void showNewItems(List items);

    void showUpdatedItems(List items);

    void showRemovedItems(List items);
}
