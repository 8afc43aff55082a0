/*
 * A ListSheet of LiveLocationShareTime items whose rows show each item's getLabel text.
 * newInstance sets no items, title or listener, so the caller must supply them.
 */
package sheets;

import com.beltadex.android.gpstracker.mvp.model.LiveLocationShareTime;

/**
 * The live-location share durations, one row each.
 */
public class LiveShareTimeSheet extends ListSheet<LiveLocationShareTime> {

    public static LiveShareTimeSheet newInstance() {
        return new LiveShareTimeSheet();
    }

    @Override
    protected String labelOf(LiveLocationShareTime item) {
        return item.getLabel();
    }
}
