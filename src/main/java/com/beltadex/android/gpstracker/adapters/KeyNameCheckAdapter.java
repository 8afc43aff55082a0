package com.beltadex.android.gpstracker.adapters;

import android.view.ViewGroup;
import android.widget.CheckBox;

import androidx.recyclerview.widget.RecyclerView;

import com.beltadex.android.gpstracker.mvp.model.KeyName;

import java.util.List;
import java.util.Set;

/**
 * One check box per option, checked when the option's id is in the set. Ticking or unticking a row
 * changes the set in place and reports it.
 */
public class KeyNameCheckAdapter extends RecyclerView.Adapter<KeyNameCheckAdapter.Row> {

    public interface OnCheckedIdsChangedListener {
        void onCheckedIdsChanged(Set<String> checkedIds);
    }

    static class Row extends RecyclerView.ViewHolder {
        final CheckBox checkBox;

        Row(CheckBox checkBox) {
            super(checkBox);
            this.checkBox = checkBox;
        }
    }

    private final List<KeyName> options;
    private final Set<String> checkedIds;
    private final OnCheckedIdsChangedListener listener;

    public KeyNameCheckAdapter(List<KeyName> options, Set<String> checkedIds, OnCheckedIdsChangedListener listener) {
        this.options = options;
        this.checkedIds = checkedIds;
        this.listener = listener;
    }

    @Override
    public Row onCreateViewHolder(ViewGroup parent, int viewType) {
        CheckBox checkBox = new CheckBox(parent.getContext());
        checkBox.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        return new Row(checkBox);
    }

    @Override
    public void onBindViewHolder(Row row, int position) {
        KeyName option = options.get(position);
        // The old listener is dropped first, so restoring the state of a recycled row reports nothing.
        row.checkBox.setOnCheckedChangeListener(null);
        row.checkBox.setText(option.toString());
        row.checkBox.setChecked(checkedIds.contains(option.getId()));
        row.checkBox.setOnCheckedChangeListener((button, checked) -> {
            if (checked) {
                checkedIds.add(option.getId());
            } else {
                checkedIds.remove(option.getId());
            }
            listener.onCheckedIdsChanged(checkedIds);
        });
    }

    @Override
    public int getItemCount() {
        return options.size();
    }
}
