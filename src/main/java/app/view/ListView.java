/*
 * List view contract that adds filtered, paged, search, sorted and loaded callbacks to BaseView
 * and views.ProgressView; each defaults to a no-op.
 */
package app.view;

import java.util.List;

public interface ListView extends BaseView, views.ProgressView {

    default void showFilteredItems(List items) {
    }

    default void showPagedItems(List items) {
    }

    default void showSearchResults(List items) {
    }

    default void showSortedItems(List items) {
    }

    default void onListLoaded(List items) {
    }
}
