/*
 * LOGO has ordinal 0 and BANNER has ordinal 1; neither constant carries any data.
 */
package com.beltadex.android.gpstracker.mvp.model;

/** Which of the vendor's images an upload replaces. */
public enum VENDOR_IMAGE_TYPE {
    LOGO,
    BANNER
}
