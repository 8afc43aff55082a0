/*
 * View contract requiring zone history and a zone list, each delivered as a raw list.
 */
package app.view;

import java.util.List;

public interface ZoneView extends BaseView {
    void showZoneHistory(List zones);

    void showZoneList(List zones);
}
