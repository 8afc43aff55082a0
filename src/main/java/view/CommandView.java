package view;

/**
 * The command callbacks FOXT_MapPerDeviceActivity implements: the same view as app.view.CommandView.
 */
public interface CommandView extends app.view.CommandView {
}
