/*
 * Keeps a raw item list and a string adapter built from it in step. updateAttributes replaces the
 * items and, once the view exists, refills the adapter with their labels. Row positions index
 * straight into items, so the two lists must keep the same length and order. Taps and long taps
 * reach the listener only for AttributeParser rows, while the Add button calls onAdd with no item.
 */
package com.beltadex.android.gpstracker.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;

import androidx.fragment.app.Fragment;

import com.beltadex.android.gpstracker.mvp.model.AttributeParser;
import com.beltadex.android.gpstracker.utils.AttributeListListener;

import java.util.ArrayList;
import java.util.List;

/**
 * A model's attributes as a list: one row per attribute ("name: value"), an Add button, a tap to
 * edit and a long tap to delete, each handed to the attribute list listener.
 */
public class RecyclerViewAttributeFragment extends Fragment {
    /**
     * Source of truth for row actions: row n in the ListView is items.get(n), because labels()
     * walks this list in order.
     */
    private final List<Object> items = new ArrayList<>();
    private AttributeListListener listener;
    /**
     * Null until onCreateView. Updates before then only fill items, and onCreateView then builds
     * the adapter from them.
     */
    private ArrayAdapter<String> adapter;

    public void setAttributeListListener(AttributeListListener listener) {
        this.listener = listener;
    }

    /** Replaces the rows; items that are not attributes show as text and take no action. */
    public void updateAttributes(List attributes) {
        // Cleared before copying, so a null argument leaves no rows rather than the old ones.
        items.clear();
        if (attributes != null) {
            items.addAll(attributes);
        }
        if (adapter != null) {
            adapter.clear();
            adapter.addAll(labels());
        }
    }

    private List<String> labels() {
        List<String> labels = new ArrayList<>();
        for (Object item : items) {
            if (item instanceof AttributeParser) {
                AttributeParser attribute = (AttributeParser) item;
                // A null value shows as an empty string. For example, an attribute whose toString
                // is "Speed" with value 80 gives "Speed: 80", and with null gives "Speed: ".
                labels.add(attribute + ": " + (attribute.getValue() == null ? "" : attribute.getValue()));
            } else {
                // String.valueOf turns a null item into the text "null" instead of throwing.
                labels.add(String.valueOf(item));
            }
        }
        return labels;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        LinearLayout layout = new LinearLayout(inflater.getContext());
        layout.setOrientation(LinearLayout.VERTICAL);
        Button addButton = new Button(inflater.getContext());
        addButton.setText("Add");
        addButton.setOnClickListener(v -> {
            if (listener != null) {
                listener.onAdd();
            }
        });
        layout.addView(addButton);

        ListView list = new ListView(inflater.getContext());
        // The adapter starts from a fresh label list. updateAttributes later refills this same
        // adapter through labels().
        adapter = new ArrayAdapter<>(inflater.getContext(), android.R.layout.simple_list_item_1, labels());
        list.setAdapter(adapter);
        list.setOnItemClickListener((parent, view, position, id) -> {
            if (listener != null && items.get(position) instanceof AttributeParser) {
                listener.onEdit((AttributeParser) items.get(position));
            }
        });
        // Returns true only when the delete went to the listener, which marks the long tap as
        // handled. Otherwise it goes on as unhandled.
        list.setOnItemLongClickListener((parent, view, position, id) -> {
            if (listener != null && items.get(position) instanceof AttributeParser) {
                listener.onDelete((AttributeParser) items.get(position));
                return true;
            }
            return false;
        });
        layout.addView(list, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        return layout;
    }
}
