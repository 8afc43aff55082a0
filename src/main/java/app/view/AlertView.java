/*
 * View contract for showing current alerts and alert history, each delivered as a raw list.
 */
package app.view;

import java.util.List;

public interface AlertView extends BaseView {
    void showAlertHistory(List alerts);

    void showAlerts(List alerts);
}
