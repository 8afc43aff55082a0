/*
 * Callback for a permission selection list, called once for each permission checked or unchecked.
 */
package com.beltadex.android.gpstracker.utils;

import com.beltadex.android.gpstracker.mvp.model.Permission;

/** Receives the links a selection list adds and removes. */
public interface SelectionHandler {

    void linkPermission(Permission permission);

    void unlinkPermission(Permission permission);
}
