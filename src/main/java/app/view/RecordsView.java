/*
 * View contract for a full record list plus new, updated and removed records, each as a raw list.
 */
package app.view;

import java.util.List;

public interface RecordsView extends BaseView {
    void showRecords(List records);

    void showNewRecords(List records);

    void showUpdatedRecords(List records);

    void showRemovedRecords(List records);
}
