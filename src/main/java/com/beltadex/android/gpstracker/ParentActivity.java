package com.beltadex.android.gpstracker;

import android.view.View;
import android.widget.Toast;

/**
 * Root of the app's activities, under BaseActivity2's styled toasts and launch helpers: a plain
 * toast and view visibility switches.
 */
public abstract class ParentActivity extends BaseActivity2 {

    public void showToast(String message) {
        Toast.makeText(this, message, Toast.LENGTH_SHORT).show();
    }

    public void makeViewVisible(View view) {
        view.setVisibility(View.VISIBLE);
    }

    public void makeViewInvisible(View view) {
        view.setVisibility(View.INVISIBLE);
    }

    public void makeViewGone(View view) {
        view.setVisibility(View.GONE);
    }
}
