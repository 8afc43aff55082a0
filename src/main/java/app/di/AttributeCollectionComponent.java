/*
 * Declares the injection entry point the attribute collection activity calls to receive its
 * dependencies.
 */
package app.di;

import com.beltadex.android.gpstracker.FOXT_AttributeCollectionActivity;

/**
 * Fills the attribute collection screen.
 */
public interface AttributeCollectionComponent {
    void inject(FOXT_AttributeCollectionActivity activity);
}
