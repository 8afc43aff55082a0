/*
 * Finds the route settings dialog's views. bind then fills the event type list with check boxes
 * backed by a copy of the given selection. The adapter reports each change to the listener passed
 * at construction, so the caller keeps the current selection. The stop duration text and save
 * button are only exposed for the caller to read and wire.
 */
package com.beltadex.android.gpstracker.holders;

import android.content.Context;
import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.beltadex.android.gpstracker.adapters.KeyNameCheckAdapter;
import com.beltadex.android.gpstracker.mvp.model.KeyName;

import in.beltadex.beltadex.gpstracker.R;

import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

/**
 * The views of dialog_route_settings: the minimal stop duration, the event types shown on a route
 * (one check box each) and the save button. Every tick reports the whole selection.
 */
public class DialogRouteSettingsHolder {

    public interface OnRouteEventTypesChangedListener {
        void onRouteEventTypesChanged(Set<String> selectedEvents);
    }

    private final Context context;
    private final OnRouteEventTypesChangedListener listener;
    private final EditText stopDurationView;
    private final RecyclerView eventTypesList;
    private final View saveButton;

    public DialogRouteSettingsHolder(Context context, View view, OnRouteEventTypesChangedListener listener) {
        this.context = context;
        this.listener = listener;
        stopDurationView = view.findViewById(R.id.txtStopDuration);
        eventTypesList = view.findViewById(R.id.eventTypesList);
        saveButton = view.findViewById(R.id.btnSave);
    }

    /**
     * Shows the event types with the selected keys ticked. A null selection starts empty.
     */
    public void bind(Set<String> selected, List<KeyName> eventTypes) {
        // The caller's set is never the one handed to the adapter, so ticks cannot change it. A
        // null becomes an empty set, so nothing starts ticked.
        Set<String> checked = selected == null ? new LinkedHashSet<>() : new LinkedHashSet<>(selected);
        eventTypesList.setLayoutManager(new LinearLayoutManager(context));
        // Each call sets a new adapter, so calling bind again replaces the list and its ticks.
        eventTypesList.setAdapter(new KeyNameCheckAdapter(eventTypes, checked, listener::onRouteEventTypesChanged));
    }

    public EditText getStopDurationView() {
        return stopDurationView;
    }

    public View getSaveButton() {
        return saveButton;
    }
}
