/*
 * Transaction-screen callbacks with empty defaults on top of ErrorView. They cover loading
 * toggles, a titled progress message, a plain message, and four list deliveries for loaded,
 * refreshed, filtered and fetched transactions.
 */
package views;

import java.util.List;

/**
 * The points transactions screen.
 */
public interface TransactionView extends ErrorView {
    default void showLoading() {
    }

    default void hideLoading() {
    }

    default void showProgress(String title, String message) {
    }

    default void showMessage(String message) {
    }

    default void onTransactionsLoaded(List transactions) {
    }

    default void onTransactionsRefreshed(List transactions) {
    }

    default void onTransactionsFiltered(List transactions) {
    }

    default void onTransactionsFetched(List transactions) {
    }
}
