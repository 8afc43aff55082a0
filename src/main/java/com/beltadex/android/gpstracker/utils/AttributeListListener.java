/*
 * Callbacks for the rows of an attribute list: edit or delete a given attribute, or add a new one.
 */
package com.beltadex.android.gpstracker.utils;

import com.beltadex.android.gpstracker.mvp.model.AttributeParser;

/** Row actions of an attribute list. */
public interface AttributeListListener {

    void onEdit(AttributeParser attribute);

    void onAdd();

    void onDelete(AttributeParser attribute);
}
