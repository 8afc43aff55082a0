package com.beltadex.android.gpstracker.adapters;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * A quick adapter whose rows can be filtered by a text query. The filter works on the adapter's own
 * list in place, so a caller that indexes that same list by row position stays in step.
 */
public abstract class JackQuickAdapter<T> extends BaseQuickAdapter<T, BaseViewHolder> {

    /** Every item, taken at the first filter; null until then. */
    private List<T> allItems;
    /** The rows the last filter left, to tell the rows added or removed since. */
    private List<T> shownItems;

    public JackQuickAdapter(int layoutResId, List<T> data) {
        super(layoutResId, data);
    }

    /**
     * Whether an item matches a query. By default it is matchesFilter, the name some subclasses
     * override.
     */
    boolean matchesQuery(T item, String query) {
        return matchesFilter(item, query);
    }

    boolean matchesFilter(T item, String filter) {
        return false;
    }

    /** Case-insensitive containment; a null text never matches. */
    boolean matchesText(String text, String query) {
        return text != null && text.toLowerCase(Locale.ROOT).contains(query.toLowerCase(Locale.ROOT));
    }

    boolean textMatches(String text, String query) {
        return matchesText(text, query);
    }

    /**
     * Keeps the items matching the query; an empty query shows them all again. Rows added, removed
     * or replaced since the last filter change the copy of every item the same way.
     */
    public void filter(String query) {
        if (allItems == null) {
            allItems = new ArrayList<>(getData());
        } else {
            for (T item : shownItems) {
                if (!getData().contains(item)) {
                    allItems.remove(item);
                }
            }
            for (T item : getData()) {
                if (!shownItems.contains(item)) {
                    allItems.add(item);
                }
            }
        }
        String trimmed = query == null ? "" : query.trim();
        List<T> data = getData();
        data.clear();
        for (T item : allItems) {
            if (trimmed.isEmpty() || matchesQuery(item, trimmed)) {
                data.add(item);
            }
        }
        shownItems = new ArrayList<>(data);
        notifyDataSetChanged();
    }
}
