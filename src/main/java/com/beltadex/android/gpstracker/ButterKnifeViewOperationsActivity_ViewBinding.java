/*
 * Keeps a reference to the bound activity until unbind drops it. A second unbind throws
 * IllegalStateException, so each binding can be released only once.
 */
package com.beltadex.android.gpstracker;

import android.content.Context;

import butterknife.Unbinder;

/**
 * Common base of the activities' hand-written bindings: keeps the bound target until unbind.
 */
public class ButterKnifeViewOperationsActivity_ViewBinding implements Unbinder {
    private Object target;

    public ButterKnifeViewOperationsActivity_ViewBinding(Object target, Context context) {
        this.target = target;
    }

    @Override
    public void unbind() {
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        target = null;
    }
}
