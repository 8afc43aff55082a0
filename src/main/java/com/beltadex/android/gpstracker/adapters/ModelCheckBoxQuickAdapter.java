/*
 * Renders a filterable checklist of models of several kinds, where each row shows a heading chosen
 * by the item's exact class and a checkbox that starts ticked when the item's id is in the
 * selected-id list. displayName feeds both the row text in convert and the search in
 * matchesFilter, so a filter matches exactly what the row shows. Ticking or unticking a box writes
 * the item's class and id into one shared Permission and hands it to the SelectionHandler to link
 * or unlink. setPermission and setSelectionHandler must be called before any box changes state,
 * because onItemChecked uses both without checks.
 */
package com.beltadex.android.gpstracker.adapters;

import android.widget.CheckBox;
import android.widget.CompoundButton;

import com.chad.library.adapter.base.BaseViewHolder;
import com.beltadex.android.gpstracker.mvp.model.Attribute;
import com.beltadex.android.gpstracker.mvp.model.BaseModel;
import com.beltadex.android.gpstracker.mvp.model.Calendar;
import com.beltadex.android.gpstracker.mvp.model.Command;
import com.beltadex.android.gpstracker.mvp.model.Device;
import com.beltadex.android.gpstracker.mvp.model.Driver;
import com.beltadex.android.gpstracker.mvp.model.Geofence;
import com.beltadex.android.gpstracker.mvp.model.Group;
import com.beltadex.android.gpstracker.mvp.model.ManagedUser;
import com.beltadex.android.gpstracker.mvp.model.Notification;
import com.beltadex.android.gpstracker.mvp.model.Permission;
import com.beltadex.android.gpstracker.mvp.model.User;
import com.beltadex.android.gpstracker.utils.ListJoiner;
import com.beltadex.android.gpstracker.utils.UserRoles;
import com.beltadex.android.gpstracker.utils.SelectionHandler;

import in.beltadex.beltadex.gpstracker.R;

import java.util.ArrayList;
import java.util.List;

public class ModelCheckBoxQuickAdapter<T extends BaseModel> extends JackQuickAdapter<T> {

    private final User user;
    private SelectionHandler selectionHandler;
    /**
     * Checked with contains against each item's id, so a row is ticked only when its id is in this
     * list. It is empty until setSelectedIds replaces it, so every row starts unticked.
     */
    private List selectedIds = new ArrayList();
    /**
     * One Permission object is reused for every row: onItemChecked overwrites its property class
     * and id before each link or unlink call.
     */
    private Permission permission;

    public ModelCheckBoxQuickAdapter(User user, List<T> data) {
        super(R.layout.foxt_list_item_checkbox, data);
        this.user = user;
    }

    /**
     * Picks the text by exact runtime class, so a subclass of a listed model, or any class not
     * listed, yields null.
     */
    private String displayName(BaseModel item){
        String heading = null;

        if (item.getClass().equals(Device.class))
            heading = ((Device) item).getName();
        else if (item.getClass().equals(User.class)) {
            User u = (User) item;
            heading = u.getName();
        } else if (item.getClass().equals(Group.class)) {
            Group g = (Group) item;
            // A non-zero group id marks a branch. Group id 4 named North gives "Branch: North",
            // and id 0 gives "Company: North".
            heading = g.getGroupId() != 0 ? "Branch: " + g.getName() : "Company: " + g.getName();
        } else if (item.getClass().equals(Geofence.class)) {
            Geofence g = (Geofence) item;
            // The calendar name and the description each add their own bracketed line, and only
            // when non-null.
            heading = g.getName() +
                    (g.getCalendarName() != null ? "\n ( " + g.getCalendarName () +" )": "") +
                    (g.getDescription() != null ? "\n (" + g.getDescription() + ")" : "");
        } else if (item.getClass().equals(Notification.class)) {
            Notification n = (Notification) item;

            heading = n.getShowName() +
                    (n.getCalendarName() != null ? "\n ( " + n.getCalendarName() + " )": "") +
                    (n.getString("alarms") != null ? "\n ( " + n.getString("alarms") + " )": "") +
                    describeNotificators(n);

            // Admins also see the record id on its own line, for example "\n (ID: 12)", which the
            // text filter then matches as well.
            if(UserRoles.isAdmin(user))
                heading += "\n (ID: "+item.getId() +")";

        } else if (item.getClass().equals(Driver.class)) {
            Driver g = (Driver) item;
            heading = g.getName();
        } else if (item.getClass().equals(Calendar.class)) {
            Calendar c = (Calendar) item;
            heading = c.getName();
        } else if (item.getClass().equals(Attribute.class)) {
            Attribute a = (Attribute) item;
            heading  = a.getAttribute() + (a.getDescription()  != null ? " (" + a.getDescription() + ")":"");
        } else if (item.getClass().equals(Command.class)) {
            Command c = (Command) item;
            heading = c.getDescription();
              if(UserRoles.isAdmin(user))
                  heading += "\n (ID: "+item.getId() +")";
        }
        return heading;
    }

    /**
     * Lists the enabled channels in the fixed order Mobile, Mail, SMS, Web. When the notification
     * has no notificators it returns an empty string, so the heading gains nothing.
     */
    private String describeNotificators(Notification n){
        String textRepresentation = "";
        if(n.getNotificators() != null && !n.getNotificators().isEmpty()){
            n.getNotificatorsTypes();
            List<String> notificatorsList = new ArrayList<>();

            if(n.getFirebase()) notificatorsList.add("Mobile");
            if(n.getMail()) notificatorsList.add("Mail");
            if(n.getSms()) notificatorsList.add("SMS");
            if(n.getWeb()) notificatorsList.add("Web");

            textRepresentation = "\n ( " + ListJoiner.join(notificatorsList , ",") + " )";
        }
        return textRepresentation;
    }

    @Override
    boolean matchesFilter(T object, String filter) {
        // Filtering uses the same text as the row, including the admin-only ID suffix.
        return textMatches(displayName(object), filter);
    }

    @Override
    protected void convert(BaseViewHolder helper, T item) {
        helper.setText(R.id.heading, displayName(item));
        CheckBox cb = helper.getView(R.id.circleCheckBox);
        // The listener is attached before setChecked, so setChecked can fire it for this item when
        // a recycled box changes state. The contains checks in onItemChecked stop that from
        // linking or unlinking anything, because the new state already matches selectedIds.
        cb.setOnCheckedChangeListener((buttonView, isChecked) -> onItemChecked(item, buttonView, isChecked));
        cb.setChecked(selectedIds.contains(item.getId()));
    }

    private void onItemChecked(BaseModel item, CompoundButton buttonView, boolean isChecked) {
        // Users are recorded under ManagedUser rather than User; every other item uses its own
        // class.
        if(item.getClass().equals(User.class))
            permission.setPropertyClass(ManagedUser.class);
        else
            permission.setPropertyClass(item.getClass());

        permission.setPropertyId(item.getId());

        // Links only ids not yet selected and unlinks only ids already selected, so a state that
        // already matches selectedIds sends nothing to the handler.
        if (isChecked) {
            if (!selectedIds.contains(item.getId()))
                selectionHandler.linkPermission(permission);
        } else {
            if (selectedIds.contains(item.getId()))
                selectionHandler.unlinkPermission(permission);
        }
    }

    public void setSelectedIds(List selectedIds) {
        // Keeps the caller's list itself, so changes the caller makes later show on the next bind.
        this.selectedIds = selectedIds;
    }

    public void setPermission(Permission permission) {
        this.permission = permission;
    }

    public void setSelectionHandler(SelectionHandler selectionHandler) {
        this.selectionHandler = selectionHandler;
    }
}
