package com.beltadex.android.gpstracker.adapters;

import android.view.View;

import com.beltadex.android.gpstracker.mvp.model.Device;
import com.beltadex.android.gpstracker.mvp.model.User;
import com.beltadex.android.gpstracker.utils.DateFormatter;
import com.beltadex.android.gpstracker.utils.UserRoles;
import com.chad.library.adapter.base.BaseViewHolder;

import in.beltadex.beltadex.gpstracker.R;

import java.util.List;

import listeners.UserActionHandler;

/**
 * Device search rows: name, IMEI, model, status and expiry, with four action buttons (edit, users,
 * ignore, ignore events) handed to the action handler. Without a handler (pick mode) the buttons
 * are hidden.
 */
public class DeviceQuickAdapter extends JackQuickAdapter<Device> {

    private final User user;
    private final UserActionHandler actionHandler;

    public DeviceQuickAdapter(User user, List<Device> data, UserActionHandler actionHandler) {
        super(R.layout.foxt_list_item_devices, data);
        this.user = user;
        this.actionHandler = actionHandler;
    }

    @Override
    boolean matchesQuery(Device item, String query) {
        return matchesText(item.getName(), query) || matchesText(item.getUniqueId(), query);
    }

    @Override
    protected void convert(BaseViewHolder helper, Device item) {
        helper.setText(R.id.txtName, item.getName())
                .setText(R.id.txtUniqueId, "IMEI: " + item.getUniqueId())
                .setText(R.id.txtModel, "Model: " + (item.getModel() == null ? "" : item.getModel()))
                .setText(R.id.txtStatus, "Status: " + (item.getStatus() == null ? "" : item.getStatus()))
                .setText(R.id.txtExpiration, "Expiration Time: " + DateFormatter.formatDateTime(user, item.getExpirationTime()));
        // Rows are recycled, so the ID line is set visible or gone on every bind.
        helper.getView(R.id.txtId).setVisibility(UserRoles.canViewIds(user) ? View.VISIBLE : View.GONE);
        helper.setText(R.id.txtId, "ID: " + item.getId());

        if (actionHandler == null) {
            helper.getView(R.id.buttonsContainer).setVisibility(View.GONE);
            return;
        }
        helper.getView(R.id.buttonsContainer).setVisibility(View.VISIBLE);
        helper.getView(R.id.btnEdit).setOnClickListener(v -> actionHandler.onEditClicked(item));
        helper.getView(R.id.btnUsers).setOnClickListener(v -> actionHandler.onUsersClicked(item));
        helper.getView(R.id.btnIgnore).setOnClickListener(v -> actionHandler.onIgnoreClicked(item));
        helper.getView(R.id.btnIgnoreEvent).setOnClickListener(v -> actionHandler.onIgnoreEventClicked(item));
    }
}
