/*
 * Names the two operations that can be applied to an object: delete or edit.
 */
package com.beltadex.android.gpstracker.mvp.model;

public enum OBJECT_OPERATION {
    DELETE, EDIT
}
