/*
 * Binds one user per row and supplies the filter test the base adapter uses through matchesQuery.
 * Which optional fields appear depends on the viewing user's role, on whether the listed user is
 * prepaid and has hidden limits, and on whether creation and expiration times exist. Each optional
 * field is set visible or hidden on every bind, so recycled rows never keep another user's state.
 * When buttons are enabled, four buttons pass the row's user to the matching UserActionHandler
 * method.
 */
package com.beltadex.android.gpstracker.adapters;

import android.graphics.Color;
import android.view.View;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.chad.library.adapter.base.BaseViewHolder;
import com.beltadex.android.gpstracker.mvp.model.User;
import com.beltadex.android.gpstracker.utils.CollectionUtils;
import com.beltadex.android.gpstracker.utils.DateFormatter;
import com.beltadex.android.gpstracker.utils.UserRoles;

import in.beltadex.beltadex.gpstracker.R;

import java.util.List;

import callbacks.UserActionHandler;

public class UserQuickAdapter extends JackQuickAdapter<User> {

    private final boolean showButtons;

    private final UserActionHandler actionHandler;

    /**
     * The viewing user, separate from the row items; it decides whether IDs are shown and is
     * passed to DateFormatter when times are formatted.
     */
    private final User currentUser;

    /**
     * The raw list is handed to the base adapter, and its elements reach convert as User, so it
     * must hold only users.
     */
    public UserQuickAdapter(User currentUser, List data, UserActionHandler actionHandler, boolean showButtons) {
        super(R.layout.foxt_list_item_users, data);
        this.currentUser = currentUser;
        this.actionHandler = actionHandler;
        this.showButtons = showButtons;
    }

    /**
     * Each of these four forwards the bound user to its own handler method. A handler is needed
     * only when showButtons is true, because listeners are attached only then.
     */
    private void onPrimaryAction(User item, View view) {
        actionHandler.onUserPrimaryAction(item);
    }

    private void onSecondaryAction(User item, View view) {
        actionHandler.onUserSecondaryAction(item);
    }

    private void onTertiaryAction(User item, View view) {
        actionHandler.onUserTertiaryAction(item);
    }

    private void onQuaternaryAction(User item, View view) {
        actionHandler.onUserQuaternaryAction(item);
    }

    @Override
    boolean matchesQuery(User item, String query) {
        return matchesText(item.getName(), query)
                || matchesText(item.getUsername(), query)
                || matchesText(item.getPhone(), query)
                || matchesText(String.valueOf(item.getDeviceLimit()), query)
                || matchesText(String.valueOf(item.getUserLimit()), query)
                || matchesText(item.getEmail(), query);
    }

    @Override
    protected void convert(BaseViewHolder helper, User item) {

        // The ID field is hidden explicitly in the other case, so a recycled row never shows an ID
        // the viewer's role is not meant to see.
        if (UserRoles.canViewIds(currentUser)) {
            helper.getView(R.id.txtId).setVisibility(View.VISIBLE);
            helper.setText(R.id.txtId, "ID: " + item.getId());
        }
        else {
            helper.getView(R.id.txtId).setVisibility(View.GONE);
        }


        TextView devicePointsTextView = helper.getView(R.id.txtDevicePoints);

        // Only prepaid users show device points. A value below 1 is shown in red, so 0 or -2 is
        // red while 3 uses the header accent color.
        if (!item.isPrepaid()) {
            devicePointsTextView.setVisibility(View.GONE);
        } else {
            helper.getView(R.id.txtDevicePoints).setVisibility(View.VISIBLE);
            helper.setText(R.id.txtDevicePoints, "Device Points: " + item.getDevicePoints());

            if(item.getDevicePoints() < 1) {
                ((TextView)helper.getView(R.id.txtDevicePoints)).setTextColor(Color.RED);
            } else {
                ((TextView)helper.getView(R.id.txtDevicePoints)).setTextColor(ContextCompat.getColor(mContext, R.color.header_accent_textview));
            }
            if(item.getDevicePoints() < 1)
                ((TextView)helper.getView(R.id.txtDevicePoints)).setTextColor(Color.RED);
            else {
                ((TextView)helper.getView(R.id.txtDevicePoints)).setTextColor(ContextCompat.getColor(mContext, R.color.header_accent_textview));
            }
        }

        TextView userLimitTextView = helper.getView(R.id.txtUserLimit);
        TextView deviceLimitTextView = helper.getView(R.id.txtDeviceLimit);

        // Both limits are made visible again on each bind because the isLimitHidden check below
        // may have hidden them for the user previously bound to this view.
        userLimitTextView.setVisibility(View.VISIBLE);
        deviceLimitTextView.setVisibility(View.VISIBLE);

        helper.setText(R.id.txtName, "Name: " + item.getName())
                .setText(R.id.txtEmail, "Email: " + item.getEmail())
                .setText(R.id.txtUserName, "Username: " + item.getUsername())
                .setText(R.id.txtDisabled, "Account Disabled: " + (item.isDisabled() ? "YES" : "NO"))
                .setText(R.id.txtUserLimit, "User Limit: " + item.getUserLimit())
                .setText(R.id.txtDeviceLimit, "Device Limit: " + item.getDeviceLimit())
                .setText(R.id.txtMobileNumber, "Mobile: " + item.getPhone());

        // This runs after the prepaid block, so hidden limits also hide device points that the
        // prepaid branch had just shown.
        if (UserRoles.isLimitHidden(item)) {
            userLimitTextView.setVisibility(View.GONE);
            deviceLimitTextView.setVisibility(View.GONE);
            devicePointsTextView.setVisibility(View.GONE);
        }

        // Creation and expiration times each appear only when CollectionUtils reports them
        // non-empty, and both are formatted against currentUser.
        if (!CollectionUtils.isEmpty(item.getCreationTime())) {
            helper.setVisible(R.id.txtCreation, true);
            helper.setText(R.id.txtCreation, "Creation Time: " + DateFormatter.formatDateTime(currentUser, item.getCreationTime()));
        } else {
            helper.setVisible(R.id.txtCreation, false);
        }

        if (!CollectionUtils.isEmpty(item.getExpirationTime())) {
            helper.setVisible(R.id.txtExpiration, true);
            helper.setText(R.id.txtExpiration, "Expiration Time: " + DateFormatter.formatDateTime(currentUser, item.getExpirationTime()));
        } else {
            helper.setVisible(R.id.txtExpiration, false);
        }


        // Both button containers are toggled together. The four listeners are rebound each time so
        // they act on the current item.
        if (showButtons) {
            helper.getView(R.id.buttonsContainer).setVisibility(View.VISIBLE);
            helper.getView(R.id.buttonsContainer20).setVisibility(View.VISIBLE);
            helper.getView(R.id.btnUpdate).setOnClickListener(v -> onPrimaryAction(item, v));
            helper.getView(R.id.btnUpdate1).setOnClickListener(v -> onSecondaryAction(item, v));
            helper.getView(R.id.btnUpdate20).setOnClickListener(v -> onTertiaryAction(item, v));
            helper.getView(R.id.btnUpdate21).setOnClickListener(v -> onQuaternaryAction(item, v));

        } else {
            helper.getView(R.id.buttonsContainer).setVisibility(View.GONE);
            helper.getView(R.id.buttonsContainer20).setVisibility(View.GONE);
        }
    }
}
