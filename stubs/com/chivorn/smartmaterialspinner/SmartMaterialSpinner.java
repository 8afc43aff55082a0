// Stand-in for com.chivorn.smartmaterialspinner.SmartMaterialSpinner (not served on Maven Central):
// a framework Spinner, which lists its adapter's items and reports the choice. The code only binds it.
package com.chivorn.smartmaterialspinner;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.Spinner;

/**
 * The smsp_ XML attributes are ignored here; only the framework Spinner's attributes apply.
 */
public class SmartMaterialSpinner<T> extends Spinner {

    public SmartMaterialSpinner(Context context) {
        super(context);
    }

    public SmartMaterialSpinner(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
