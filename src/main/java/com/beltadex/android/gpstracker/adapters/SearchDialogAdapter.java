/*
 * Binds rows that show search results for one of four model types: User, Device, Driver or
 * DeviceCumPosition. The branch is chosen by the class given to the constructor, not by the
 * runtime type of each item. Every row first gets a striped background by position, then labelled
 * values in its text fields. While a query is set and highlighting is on, each value goes through
 * highlightText, which marks matches in the resolved highlight color. The query and flags are read
 * at bind time, so changing them affects only rows bound afterwards.
 */
package com.beltadex.android.gpstracker.adapters;

import android.os.Build;
import android.text.SpannableStringBuilder;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.beltadex.android.gpstracker.mvp.model.BaseModel;
import com.beltadex.android.gpstracker.mvp.model.Device;
import com.beltadex.android.gpstracker.mvp.model.DeviceCumPosition;
import com.beltadex.android.gpstracker.mvp.model.Driver;
import com.beltadex.android.gpstracker.mvp.model.User;

import in.beltadex.beltadex.gpstracker.R;

import java.util.List;

import textutils.TextHighlighter;

/**
 * Items are cast to the type named by modelClass, so the list contents must match that class or
 * binding throws ClassCastException.
 */
public class SearchDialogAdapter<T extends BaseModel> extends BaseQuickAdapter<T, BaseViewHolder> {

    private String searchQuery;

    private boolean highlightMatches;

    private boolean showId;

    private boolean hideButtons;

    /**
     * Compared with equals in convert, so a subclass of one of the four types matches no branch
     * and its rows get only the striped background.
     */
    private Class modelClass;

    public SearchDialogAdapter(int layoutResId, Class modelClass, List<T> data) {
        super(layoutResId, data);
        this.modelClass = modelClass;
    }

    /**
     * On API 23 and later the theme-aware overload is used with a null theme; older releases use
     * the single-argument form. Both return the packed color int for a resource id.
     */
    private int resolveColor(int color){

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            return mContext.getResources().getColor(color, null);
        }
        else{
            return mContext.getResources().getColor(color);
        }

    }

    @Override
    protected void convert(BaseViewHolder helper, T item) {
        // Uses the layout position, so the stripes follow display order: positions 0, 2, 4 get
        // white_solitude and positions 1, 3, 5 get white_ghost.
        if (helper.getLayoutPosition() % 2 == 0) {
            helper.itemView.setBackgroundColor(resolveColor(R.color.white_solitude));
        } else {
            helper.itemView.setBackgroundColor(resolveColor(R.color.white_ghost));
        }

        // Each branch returns at its end, so at most one branch binds a row.
        if (modelClass.equals(User.class)) {
            final User user = (User) item;
            // Highlighting needs both a non-null query and the flag; if either is missing, the
            // same labelled values are set as plain strings.
            if (searchQuery != null && highlightMatches) {
                helper.setText(R.id.txtName, highlightText("Name: " + user.getName()))
                        .setText(R.id.txtEmail, highlightText("Email: " + user.getEmail()))
                        .setText(R.id.txtUserName, highlightText("Username: "+user.getUsername()))
                        .setText(R.id.txtUserLimit, highlightText("User Limit: " +user.getUserLimit()))
                        .setText(R.id.txtDeviceLimit, highlightText("Device Limit: " +user.getDeviceLimit()))
                        .setText(R.id.txtMobileNumber,  highlightText("Mobile: " +user.getPhone()));
            } else {
                helper.setText(R.id.txtName, "Name: " + user.getName())
                        .setText(R.id.txtEmail, "Email: " + user.getEmail())
                        .setText(R.id.txtUserName, "Username: "+user.getUsername())
                        .setText(R.id.txtUserLimit, "User Limit: " +user.getUserLimit())
                        .setText(R.id.txtDeviceLimit, "Device Limit: " +user.getDeviceLimit())
                        .setText(R.id.txtMobileNumber,  "Mobile: " +user.getPhone());
            }

            // Listeners are set again on every bind, so a recycled view's buttons always act on
            // the item currently bound.
            if (!hideButtons) {
                helper.getView(R.id.buttonsContainer).setVisibility(View.VISIBLE);
                helper.getView(R.id.btnUpdate).setOnClickListener(v -> onUserUpdateClicked(item, helper, v));
                helper.getView(R.id.btnUpdate1).setOnClickListener(v -> onUserSecondaryClicked(item, helper, v));
            } else {
                helper.getView(R.id.buttonsContainer).setVisibility(View.GONE);
            }

            return;
        }

        if (modelClass.equals(Device.class)) {
            final Device device = (Device) item;
            // Only the visible state is set here; when showId is false, txtId keeps whatever
            // visibility the layout or an earlier bind gave it.
            if (showId) {
                helper.getView(R.id.txtId).setVisibility(View.VISIBLE);
            }

            if (searchQuery != null && highlightMatches) {
                helper.setText(R.id.txtName, highlightText(device.getName()))
                        .setText(R.id.txtDeviceContact, highlightText("VTS: " +device.getPhone()))
                        .setText(R.id.txtDeviceModel, highlightText("Model: " +device.getModel()))
                        .setText(R.id.txtIMEI, highlightText("IMEI: " +device.getUniqueId()))
                        .setText(R.id.txtVehicleCategory, highlightText("Category: "+device.getCategory()))
                        .setText(R.id.txtContact, highlightText("Contact: " +device.getContact()))
                        .setText(R.id.txtId, highlightText("ID: " +device.getId()));
            } else {
                helper.setText(R.id.txtName, device.getName())
                        .setText(R.id.txtDeviceContact, "VTS: " +device.getPhone())
                        .setText(R.id.txtIMEI, "IMEI: " +device.getUniqueId())
                        .setText(R.id.txtDeviceModel, "Model: " +device.getModel())
                        .setText(R.id.txtVehicleCategory, "Category: "+device.getCategory())
                        .setText(R.id.txtContact, "Contact: " +device.getContact())
                        .setText(R.id.txtId, "ID: " +device.getId());
            }

            if (!hideButtons) {
                helper.getView(R.id.buttonsContainer).setVisibility(View.VISIBLE);
                helper.getView(R.id.btnUpdate).setOnClickListener(v -> onDeviceUpdateClicked(item, helper, v));
                helper.getView(R.id.btnUpdate1).setOnClickListener(v -> onDeviceSecondaryClicked(item, helper, v));
            } else {
                helper.getView(R.id.buttonsContainer).setVisibility(View.GONE);
            }

            return;
        }

        // Driver rows show only a name and an identifier and have no button handling.
        if (modelClass.equals(Driver.class)) {
            Driver driver = (Driver) item;

            if (searchQuery != null && highlightMatches) {
                helper.setText(R.id.txtName, highlightText(driver.getName()))
                        .setText(R.id.txtDescription,highlightText("Identifier: " +driver.getUniqueId()));
            } else {
                helper.setText(R.id.txtName, driver.getName())
                        .setText(R.id.txtDescription,"Identifier: " +driver.getUniqueId());
            }

            return;
        }

        // This is the last branch, so a model class other than the four leaves the row with only
        // its background.
        if(modelClass.equals(DeviceCumPosition.class)){

            final DeviceCumPosition deviceCumPosition = (DeviceCumPosition) item;
            if (searchQuery != null && highlightMatches) {
                helper.setText(R.id.txtName, highlightText(deviceCumPosition.getDevice().getName()));
                // A missing position blanks the address field, so a recycled row never shows the
                // previous item's address. Concatenating with the empty string turns the address
                // into a String for setText and highlightText.
                if(deviceCumPosition.getPosition() == null)
                    helper.setText(R.id.txtPingAddress, "");
                else
                    helper.setText(R.id.txtPingAddress, highlightText(""+deviceCumPosition.getPosition().getAddress()));
            } else {
                helper.setText(R.id.txtName, deviceCumPosition.getDevice().getName());
                if(deviceCumPosition.getPosition() == null)
                    helper.setText(R.id.txtPingAddress, "");
                else
                    helper.setText(R.id.txtPingAddress, ""+deviceCumPosition.getPosition().getAddress());
            }

        }

    }

    /**
     * The query is read through getSearchQuery on each call, so every field of a row is
     * highlighted against the same current query.
     */
    private SpannableStringBuilder highlightText(String value) {
        return TextHighlighter.highlight(value, getSearchQuery(), resolveColor(R.color.searchDialogResultHighlightColor));
    }

    private void onDeviceUpdateClicked(T item, BaseViewHolder helper, View view) {

    }

    private void onDeviceSecondaryClicked(T item, BaseViewHolder helper, View view) {

    }

    private void onUserUpdateClicked(T item, BaseViewHolder helper, View view) {

    }

    private void onUserSecondaryClicked(T item, BaseViewHolder helper, View view) {

    }

    public String getSearchQuery() {
        return searchQuery;
    }

    /** The query whose matches are highlighted, when highlighting is on. */
    public void setSearchQuery(String searchQuery) {
        this.searchQuery = searchQuery;
    }

    /**
     * Existing rows keep their current text until they are bound again.
     */
    public void setHighlightMatches(boolean highlightMatches) {
        this.highlightMatches = highlightMatches;
    }

}
