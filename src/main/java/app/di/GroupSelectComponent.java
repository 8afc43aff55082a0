/*
 * Declares the single injection entry point of the group select activity.
 */
package app.di;

import com.beltadex.android.gpstracker.FOXT_GroupSelectActivity;

/**
 * Fills the group select screen.
 */
public interface GroupSelectComponent {
    void inject(FOXT_GroupSelectActivity activity);
}
