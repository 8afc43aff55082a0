package app.view;

import com.beltadex.android.gpstracker.mvp.model.Position;

public interface PositionView extends BaseView {
    /**
     * Callers mark through isLastPosition whether this position is the last one.
     */
    void showPosition(String tag, Position position, boolean isLastPosition);

    void updatePosition(Position position);
}
