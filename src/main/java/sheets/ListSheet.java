/*
 * Builds a titled AlertDialog around a ListView whose rows are the labelOf text of each item.
 * Subclasses supply labelOf. The caller sets items, title and listener before the dialog is
 * created, because onCreateDialog reads them at that point. A row tap maps its position back into
 * the items list and passes that item to the listener.
 */
package sheets;

import android.app.AlertDialog;
import android.app.Dialog;
import android.os.Bundle;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import androidx.fragment.app.DialogFragment;
import java.util.ArrayList;
import java.util.List;

/**
 * A dialog fragment listing items under a title; tapping a row reports that item. The dialog stays
 * open until its caller removes the fragment.
 */
public abstract class ListSheet<T> extends DialogFragment {

    public interface OnItemSelectedListener<T> {
        void onItemSelected(T item);
    }

    /**
     * Starts empty and is never null, because setItems swaps a null list for a new empty one;
     * onCreateDialog can therefore loop without checks.
     */
    private List<T> items = new ArrayList<>();
    private String title;
    private OnItemSelectedListener<T> listener;

    public void setItems(List<T> items) {
        // Keeps a reference to the caller's list rather than a copy. Row labels are built once,
        // while taps read the current list, so changing the list after the dialog is built can
        // make a row report a different item.
        this.items = items == null ? new ArrayList<>() : items;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setOnItemSelectedListener(OnItemSelectedListener<T> listener) {
        this.listener = listener;
    }

    /** The row text of an item. */
    protected abstract String labelOf(T item);

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        List<String> labels = new ArrayList<>();
        for (T item : items) {
            labels.add(labelOf(item));
        }
        ListView list = new ListView(requireContext());
        list.setAdapter(new ArrayAdapter<>(requireContext(), android.R.layout.simple_list_item_1, labels));
        // position indexes labels, which were built from items in the same order, so
        // items.get(position) is the tapped row's item. With no listener set, a tap does nothing.
        list.setOnItemClickListener((parent, view, position, id) -> {
            if (listener != null) {
                listener.onItemSelected(items.get(position));
            }
        });
        return new AlertDialog.Builder(requireContext()).setTitle(title).setView(list).create();
    }
}
