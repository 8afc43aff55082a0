/*
 * Activity base that turns a DeviceCumPosition, which pairs a device with its position, into
 * navigation. It picks which screen to open, builds a circle menu from user and device flags, and
 * dispatches the chosen item. Items are matched by header text, so the labels in showDeviceMenu
 * must match the cases in handleMenuAction. The deviceCumPosition field is set when the menu or
 * the tracking-only map opens, and the call, SMS, share, parking and command helpers read it
 * afterwards. Commands pass through a bottom sheet and, when a secure pin is configured, a pin
 * dialog.
 */
package com.beltadex.android.gpstracker;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import com.beltadex.android.gpstracker.mvp.model.Command;
import com.beltadex.android.gpstracker.mvp.model.Device;
import com.beltadex.android.gpstracker.mvp.model.DeviceCumPosition;
import com.beltadex.android.gpstracker.mvp.model.TextWithImage;
import com.beltadex.android.gpstracker.mvp.model.User;
import com.beltadex.android.gpstracker.mvp.model.utils.CommandPinConfig;
import com.beltadex.android.gpstracker.utils.CollectionUtils;
import com.beltadex.android.gpstracker.utils.UserRoles;
import com.github.mikephil.charting.data.PieEntry;
import com.google.gson.Gson;
import com.hitomi.cmlibrary.CircleMenu;
import com.hitomi.cmlibrary.OnMenuStatusChangeListener;
import com.mukesh.OtpView;

import in.beltadex.beltadex.gpstracker.R;

import java.util.ArrayList;
import java.util.List;

import fragment.CommandsBottomSheetFragment;

import presenter.CommandPresenter;
import presenter.CommandSendPresenter;
import presenter.DevicePresenter;

public abstract class DeviceMenuActivity extends BaseUiActivity {

    /**
     * Null until openDeviceScreen's tracking-only branch or showDeviceMenu sets it;
     * openDefaultScreen never does. The helpers dereference it without a null check.
     */
    protected DeviceCumPosition deviceCumPosition;

    /**
     * Checks run in order. Administrators and managers asking for the dashboard get
     * FOXT_UserCollectionActivity. Otherwise a missing position shows an error. When
     * FOXT_DashboardActivity.managerDisabled is set, only a position whose "blocked" value is true
     * passes. The rest open the per-device map. It always returns true, so callers cannot tell an
     * error toast from a launch.
     */
    protected boolean openDefaultScreen(DeviceCumPosition deviceCumPosition, User user, Gson gson, boolean goToDashboard) {
        if (goToDashboard && (user.isAdministrator() || UserRoles.isManager(user))) {
            startActivityWithGson(gson, deviceCumPosition.getDevice(), null, FOXT_UserCollectionActivity.class, false);
            return true;
        }
        if (deviceCumPosition.getPosition() == null) {
            showErrorToast("No Data available.");
            return true;
        }
        if (FOXT_DashboardActivity.managerDisabled) {
            if ((deviceCumPosition.getPosition() == null || !deviceCumPosition.getPosition().getBooleanValue("blocked"))) {
                showErrorToast("Kindly contact your service provider.");
                return true;
            }
        }

        startActivityWithGson(gson, deviceCumPosition.getDevice(), null, FOXT_MapPerDeviceActivity.class, false);
        return true;
    }

    /**
     * Unlike openDefaultScreen, a missing position still lets administrators and managers open
     * FOXT_DeviceShowActivity; other users get an error. Past the managerDisabled gate,
     * tracking-only users go straight to the map and everyone else gets the circle menu.
     */
    protected void openDeviceScreen(DevicePresenter devicePresenter, CommandPresenter commandPresenter, DeviceCumPosition deviceCumPosition, User user, Gson gson) {
        if (deviceCumPosition.getPosition() == null) {
            if (!user.isAdministrator() && !UserRoles.isManager(user)) {
                showErrorToast("No Data available.");
            } else {
                startActivityWithGson(gson, deviceCumPosition.getDevice(), null, FOXT_DeviceShowActivity.class, false);
            }
            return;
        }
        if (FOXT_DashboardActivity.managerDisabled) {
            if ((deviceCumPosition.getPosition() == null || !deviceCumPosition.getPosition().getBooleanValue("blocked"))) {
                showErrorToast("Kindly contact your service provider.");
                return;
            }
        }

        if (user.getBoolean("ui.trackingOnly")) {
            // Stored here because this branch skips showDeviceMenu, the only other place that sets
            // the field.
            this.deviceCumPosition = deviceCumPosition;
            startActivityWithGson(gson, deviceCumPosition.getDevice(), null, FOXT_MapPerDeviceActivity.class, false);
        } else {
            showDeviceMenu(devicePresenter, commandPresenter, deviceCumPosition, user, gson);
        }
    }

    /**
     * With the flag on, the slice value is the count as a percentage of the total: 3 of 12 gives
     * 3/12*100 = 25.0. The float cast keeps this from becoming integer 0. A zero count gets an
     * empty label, so no "0" is drawn. With the flag off, every slice gets the fixed value 20, so
     * slices are equal and the count appears only in the label.
     */
    protected PieEntry createPieEntry(boolean commonConditionForideEmptyCountToBeChecked, int specificCount, int summedCountOfAllGroupedTypes, String specificLabel, int colorReference) {
        if (commonConditionForideEmptyCountToBeChecked) {
            return new PieEntry(((float) specificCount / summedCountOfAllGroupedTypes) * 100, 0 != specificCount
                    ? (specificCount + "\n" + specificLabel) : ""
                    , colorReference);
        } else {
            return new PieEntry(20, specificCount + "\n" + specificLabel, colorReference);
        }
    }

    /**
     * Reads the shared field, so it only works after the menu has set it. An empty contact shows
     * an error instead of dialling.
     */
    protected void callDriver() {
        if (CollectionUtils.isEmpty
                (deviceCumPosition.getDevice().getContact())) {
            showErrorToast("Device Contact Number is Empty");
            return;
        }
        dialPhoneNumber(deviceCumPosition.getDevice().getContact());
    }

    /**
     * The title and button text come from the current parkingMode flag, and confirming sends its
     * negation, so one dialog serves both enable and disable. The flag is read from the field but
     * the passed device is the one updated.
     */
    protected void showParkingModeDialog(DevicePresenter devicePresenter, Device device) {
        boolean parkingMode = deviceCumPosition.getDevice().getBoolean("parkingMode");
        String enableDisable = getString(parkingMode ? R.string.foxt_disable : R.string.foxt_enable);
        showConfirmDialog(enableDisable + " " + getString(R.string.foxt_parking_mode) + " ?", getString(R.string.foxt_parking_dialogue_content), enableDisable, getString(R.string.cancel), d -> {
            d.dismiss();
            devicePresenter.setDevice(device);
            devicePresenter.updateParkingMode(!parkingMode);
        }, Dialog::dismiss);
    }

    /**
     * Items are added in a fixed order that becomes their circle-menu index. Their headers are
     * matched later in handleMenuAction, so renaming one here needs the same change there.
     */
    protected void showDeviceMenu(DevicePresenter devicePresenter, CommandPresenter commandPresenter, DeviceCumPosition deviceCumPosition, User user, Gson gson) {
        List<TextWithImage> menuList = new ArrayList<>();
        this.deviceCumPosition = deviceCumPosition;

        menuList.add(new TextWithImage("View On Map", R.drawable.map_yellow, "#FFFFFF"));

        if (!user.getBoolean("ui.disableReport")) {
            menuList.add(new TextWithImage("Reports", R.drawable.alert_white, "#258CFF"));
            menuList.add(new TextWithImage("Charts", R.drawable.ic_insert_chart_black_48dp, "#088A29"));
        }

        boolean parkingMode = deviceCumPosition.getDevice().getBoolean("parkingMode");

        // The header is either "Enable Parking Mode" or "Disable Parking Mode". handleMenuAction
        // catches both in its default branch by the "Parking Mode" substring.
        menuList.add(new TextWithImage((parkingMode ? "Disable" : "Enable") + " Parking Mode", parkingMode ? R.drawable.parking_mode_on : R.drawable.parking_mode_off, "#F6F7FD"));

        if (deviceCumPosition.getDevice().getBoolean("commandPermission")) {
            // Reads getPosition without a null check. openDeviceScreen only reaches the menu when
            // a position exists.
            menuList.add(new TextWithImage("Send Commands", deviceCumPosition.getPosition().getBooleanValue("blocked") ?
                    R.drawable.lock_white : R.drawable.lock_open_white, "#30A400"));
        }

        if (UserRoles.canManageDevices(user) || UserRoles.isManager(user)) {
            menuList.add(new TextWithImage("Send SMS", R.drawable.send_sms, "#FFFFFF"));
            menuList.add(new TextWithImage("View Device", R.drawable.pencil_white, "#8A39FF"));
        }

        if (!user.getBoolean("ui.restrictDeviceDocuments")) {
            menuList.add(new TextWithImage("Documents", R.drawable.ic_assignment_white_48dp, "#FF6A00"));
        }

        // Only a null contact hides this item. An empty contact still shows it, and callDriver
        // then reports the error.
        if (deviceCumPosition.getDevice().getContact() != null)
            menuList.add(new TextWithImage("Call Driver", R.drawable.call, "#F6F7FD"));

        if (!user.getBoolean("ui.disableReport") && !user.getBoolean("ui.trackingOnly")) {
            menuList.add(new TextWithImage("Share Device Location", R.drawable.share, "#FF6A00"));
        }
        showCircleMenu(devicePresenter, commandPresenter, deviceCumPosition, menuList, user, gson);
    }

    /**
     * An empty phone shows an error. Otherwise the number is appended after a fixed "smsto:"
     * prefix, opening an SMS composer with the recipient filled and no body.
     */
    protected void sendSmsToDevice() {
        if (CollectionUtils.isEmpty(deviceCumPosition.getDevice().getPhone())) {
            showErrorToast("Device Phone Number is Empty");
            return;
        }
        Intent smsIntent = new Intent(Intent.ACTION_SENDTO, Uri.parse("smsto:+91" + deviceCumPosition.getDevice().getPhone()));
        startActivity(smsIntent);

    }

    protected void shareDeviceLocation() {

        // Latitude and longitude are joined with a comma, so 12.5 and 77.1 end the text with
        // "12.5,77.1". This requires a non-null position.
        String deviceLocation = "http://maps.google.com/maps?daddr=" + deviceCumPosition.getPosition().getLatitude() + "," + deviceCumPosition.getPosition().getLongitude();

        Intent deviceCumPositionLocationIntent = new Intent(Intent.ACTION_SEND);
        deviceCumPositionLocationIntent.setType("text/plain");
        deviceCumPositionLocationIntent.putExtra(Intent.EXTRA_SUBJECT, "Here is my location");
        deviceCumPositionLocationIntent.putExtra(Intent.EXTRA_TEXT, deviceLocation);
        startActivity(Intent.createChooser(deviceCumPositionLocationIntent, "Share via"));
    }

    /**
     * Runs on every button press. A badly formatted or wrong pin shows a toast and leaves the
     * dialog open for another try. A matching pin is stored on the command, the command is sent,
     * and the dialog closes.
     */
    private void verifyPin(OtpView txtPin, CommandPinConfig commandPinConfig, CommandSendPresenter pinPresenter, Command command, AlertDialog pinDialog, View b) {
        String pin = getTrimmedText(txtPin);

        if (!CollectionUtils.isValidPin(pin)) {
            showErrorToast("Pin should be in numbers and length should be in " + 4);
            return;
        }

        if (pin.equals(commandPinConfig.getSecurePin())) {
            // The pin must be set before sendCommand, because pinPresenter already holds this same
            // command object from sendPinCommand.
            command.set("pinCommandSend", pin);
            pinPresenter.sendCommand();
            pinDialog.dismiss();
        } else {
            showErrorToast("Pin doesn't match!");
        }

    }

    protected void showPinDialog(CommandSendPresenter pinPresenter,  CommandPinConfig commandPinConfig, Command command) {
        View view = getLayoutInflater().inflate(R.layout.dialog_pin_submit, null);

        OtpView txtPin = view.findViewById(R.id.txtPin);
        Button btnUpdate = view.findViewById(R.id.btnUpdate);


        AlertDialog pinDialog = new AlertDialog.Builder(this).create();
        pinDialog.setView(view);

        btnUpdate.setOnClickListener(b -> verifyPin(txtPin, commandPinConfig, pinPresenter, command, pinDialog, b));
        pinDialog.show();
    }

    /**
     * The device id and command are handed to the presenter first, so both the direct send and the
     * later pin-dialog send use them. Without a pin config, or with an empty secure pin, the
     * command is sent at once. The bottom sheet is removed in either case, even while the pin
     * dialog is open.
     */
    private void sendPinCommand(CommandSendPresenter pinPresenter, CommandPinConfig commandPinConfig, CommandsBottomSheetFragment commandsBottomSheet, Command command) {
        command.setDeviceId(deviceCumPosition.getDevice().getId());
        pinPresenter.setCommand(command);

        if (CollectionUtils.isNotNull(commandPinConfig) && CollectionUtils.isNotEmpty(commandPinConfig.getSecurePin())) {
            showPinDialog(pinPresenter, commandPinConfig, command);
        } else {
            pinPresenter.sendCommand();
        }
        removeFragment(commandsBottomSheet);
    }

    public void showCommandsMenu(CommandSendPresenter pinPresenter, List<Command> commandList, CommandPinConfig commandPinConfig) {
        CommandsBottomSheetFragment commandsBottomSheet = CommandsBottomSheetFragment.newInstance();
        commandsBottomSheet.setCommands(commandList);
        // The listener captures the sheet itself so that choosing a command can remove it.
        commandsBottomSheet.setOnCommandSelectedListener(command -> sendPinCommand(pinPresenter, commandPinConfig, commandsBottomSheet, command));
        addFragment(commandsBottomSheet);
    }

    /**
     * Sub-menus are added in menuList order, so the index the CircleMenu reports maps straight
     * back to menuList. The dialog is dismissed when the menu closes, which ties the dialog's
     * lifetime to the menu.
     */
    protected void showCircleMenu(DevicePresenter devicePresenter,
                                  CommandPresenter commandPresenter, DeviceCumPosition deviceCumPosition, List<TextWithImage> menuList, User user, Gson gson) {

        View dialogView = getLayoutInflater().inflate(R.layout.foxt_dialog_device_cum_position_menu, null);

        CircleMenu circle_menu = dialogView.findViewById(R.id.circle_menu);

        TextView dialogHeader = dialogView.findViewById(R.id.dialogHeader);

        dialogHeader.setText(deviceCumPosition.getDeviceNameWithDriver());

        final AlertDialog dialog = new AlertDialog.Builder(this).create();


        dialog.setView(dialogView);

        circle_menu.setMainMenu(Color.parseColor("#F6F7FD"), R.drawable.icon_menu, R.drawable.icon_cancel);

        for (TextWithImage textWithImage : menuList) {
            circle_menu.addSubMenu(Color.parseColor(textWithImage.getColor()), textWithImage.getDrawable());
        }


        circle_menu.setOnMenuSelectedListener(index -> onMenuItemSelected(devicePresenter, commandPresenter, menuList, user, gson, dialog, index)).setOnMenuStatusChangeListener(new OnMenuStatusChangeListener() {
            @Override
            public void onMenuClosed() {
                dialog.dismiss();
            }

            @Override
            public void onMenuOpened() {

            }
        }).openMenu();
        dialog.getWindow().setBackgroundDrawableResource(R.color.b3_transparent);
        dialog.show();

    }

    private void onMenuItemSelected(DevicePresenter devicePresenter, CommandPresenter commandPresenter, List<TextWithImage> menuList, User user, Gson gson, AlertDialog dialog, int index) {
        // The header fetched by position is the key handleMenuAction switches on.
        String tag = menuList.get(index).getHeader();
        handleMenuAction(devicePresenter, commandPresenter, tag, user, gson);
        dialog.dismiss();
    }

    /**
     * Dispatches on the exact header text. Reports, Documents and Charts serialise the device as
     * Device through startActivityWithData. Map and View Device use the runtime class through
     * startActivityWithGson. Unmatched headers do nothing unless they contain "Parking Mode".
     */
    protected void handleMenuAction(DevicePresenter devicePresenter, CommandPresenter commandPresenter, String tag, User user, Gson gson) {
        switch (tag) {
            case "View On Map": {
                startActivityWithGson(gson, deviceCumPosition.getDevice(), null, FOXT_MapPerDeviceActivity.class, false);
                break;
            }
            case "Send Commands": {
                // Only asks the presenter to load this device's commands; nothing is shown here.
                commandPresenter.loadCommands(deviceCumPosition.getDevice());
                break;
            }
            case "Send SMS": {
                sendSmsToDevice();
                break;
            }
            case "Call Driver": {
                callDriver();
                break;
            }
            case "View Device": {
                startActivityWithGson(gson, deviceCumPosition.getDevice(), null, FOXT_DeviceShowActivity.class, false);
                break;
            }
            case "Reports": {
                startActivityWithData(gson.toJson(deviceCumPosition.getDevice(), Device.class), null, FOXT_ReportActivity.class, false);
                break;
            }
            case "Documents": {
                startActivityWithData(gson.toJson(deviceCumPosition.getDevice(), Device.class), null, FOXT_DeviceGenericUpdatesActivity.class, false);
                break;
            }
            case "Share Device Location": {
                shareDeviceLocation();
                break;
            }
            case "Charts": {
                startActivityWithData(gson.toJson(deviceCumPosition.getDevice(), Device.class), null, FOXT_DeviceChartActivity.class, false);
                break;
            }
            default:
                if(tag.contains("Parking Mode")) {
                    showParkingModeDialog(devicePresenter, this.deviceCumPosition.getDevice());
                }
        }
    }

}
