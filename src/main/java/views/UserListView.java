/*
 * User-search callbacks with empty defaults plus ErrorView's hooks. They cover loading toggles and
 * four deliveries, each typed List<User>, so element types are checked at compile time.
 */
package views;

import com.beltadex.android.gpstracker.mvp.model.User;

import java.util.List;

/**
 * The server-side user search.
 */
public interface UserListView extends ErrorView {
    default void showLoading() {
    }

    default void hideLoading() {
    }

    default void onUsersLoaded(List<User> users) {
    }

    default void onUsersFound(List<User> users) {
    }

    default void onUsersUpdated(List<User> users) {
    }

    default void onUsersFetched(List<User> users) {
    }
}
