package app.view;

import java.util.List;

/**
 * List screen contract with separate callbacks for filtered, paged, searched and sorted items.
 */
public interface ListView extends BaseView, views.ProgressView {

    void showFilteredItems(List items);

    void showPagedItems(List items);

    void showSearchResults(List items);

    void showSortedItems(List items);

    default void onListLoaded(List items) {
    }
}
