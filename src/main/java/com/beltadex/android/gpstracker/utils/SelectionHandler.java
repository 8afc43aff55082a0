package com.beltadex.android.gpstracker.utils;

import com.beltadex.android.gpstracker.mvp.model.Permission;

/** Receives the links a selection list adds and removes. */
public interface SelectionHandler {

    void linkPermission(Permission permission);

    void unlinkPermission(Permission permission);

    /** Same as linkPermission (the name list adapters use). */
    default void addPermission(Permission permission) {
        linkPermission(permission);
    }

    /** Same as unlinkPermission (the name list adapters use). */
    default void removePermission(Permission permission) {
        unlinkPermission(permission);
    }
}
