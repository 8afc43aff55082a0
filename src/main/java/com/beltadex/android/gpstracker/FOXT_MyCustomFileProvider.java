/*
 * Extends the AndroidX FileProvider without changes, giving the app its own provider class.
 */
package com.beltadex.android.gpstracker;

import androidx.core.content.FileProvider;

public class FOXT_MyCustomFileProvider extends FileProvider {
}
