/*
 * View contract with one required callback that receives events as a raw list.
 */
package app.view;

import java.util.List;

public interface EventView extends BaseView {
    void showEvents(List events);
}
