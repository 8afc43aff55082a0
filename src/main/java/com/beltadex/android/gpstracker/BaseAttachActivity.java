/*
 * Drives the attach dialog through a list of checked ids. showAttachDialog clears listState, hands
 * it to the adapter and wraps the adapter and that same list object in a SelectionList. Because
 * SelectionList holds the very listState object, its selectItem and deselectItem change listState
 * and then refresh the rows. showListFragment later refills a state list with the linked items'
 * ids. It returns early on a null list, so it has no effect before showAttachDialog.
 */
package com.beltadex.android.gpstracker;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.beltadex.android.gpstracker.adapters.ModelCheckBoxQuickAdapter;
import com.beltadex.android.gpstracker.mvp.model.BaseModel;
import com.beltadex.android.gpstracker.mvp.model.Permission;
import com.beltadex.android.gpstracker.mvp.model.User;
import com.beltadex.android.gpstracker.utils.SelectionHandler;

import java.util.ArrayList;
import java.util.List;

/**
 * Base of the device detail screen: a dialog listing every geofence, command, attribute or driver
 * with a check box, where the checked rows are the ones linked to the shown object.
 */
public abstract class BaseAttachActivity extends BaseActivity {

    /** The list in the open attach dialog; null until showAttachDialog. */
    protected SelectionList listFragment;
    /** Ids of the linked items, i.e. the checked rows. */
    protected List<Long> listState = new ArrayList<>();

    /**
     * Opens the dialog with all items unchecked; showListFragment then checks the linked ones.
     */
    public void showAttachDialog(User user, String title, List items) {
        listState.clear();
        ModelCheckBoxQuickAdapter adapter = new ModelCheckBoxQuickAdapter(user, items);
        adapter.setSelectedIds(listState);
        adapter.setPermission(new Permission());
        // Toggles are reported only when this activity is itself a SelectionHandler;
        // showListFragment can set another handler later.
        if (this instanceof SelectionHandler) {
            adapter.setSelectionHandler((SelectionHandler) this);
        }
        listFragment = new SelectionList(adapter, listState);

        RecyclerView recyclerView = new RecyclerView(this);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(adapter);
        // The Done button has a null listener, so it only dismisses the dialog; the selection
        // already lives in listState.
        new AlertDialog.Builder(this)
                .setTitle(title)
                .setView(recyclerView)
                .setPositiveButton("Done", null)
                .show();
    }

    /**
     * Checks the rows of the given linked items; toggles then go to handler.
     */
    public void showListFragment(SelectionList list, List<Long> state, List items, SelectionHandler handler) {
        if (list == null) {
            return;
        }
        // state is cleared and then refilled, so afterwards it holds exactly the ids of items,
        // duplicates included. Every item must be a BaseModel, or the cast throws
        // ClassCastException.
        state.clear();
        for (Object item : items) {
            state.add(((BaseModel) item).getId());
        }
        list.adapter.setSelectionHandler(handler);
        list.adapter.notifyDataSetChanged();
    }

    /** The attach dialog's rows and their checked ids. */
    public static class SelectionList {
        private final ModelCheckBoxQuickAdapter adapter;
        private final List<Long> selectedIds;

        SelectionList(ModelCheckBoxQuickAdapter adapter, List<Long> selectedIds) {
            this.adapter = adapter;
            this.selectedIds = selectedIds;
        }

        public void selectItem(long id) {
            // An id is added only once, so repeated selects keep a single entry.
            if (!selectedIds.contains(id)) {
                selectedIds.add(id);
            }
            adapter.notifyDataSetChanged();
        }

        public void deselectItem(long id) {
            // Removes by value: the boxed Long selects List.remove(Object), which removes the
            // first equal id and leaves the list unchanged when the id is absent.
            selectedIds.remove(Long.valueOf(id));
            adapter.notifyDataSetChanged();
        }
    }
}
