/*
 * Lists two constants, ANDROID_DIRECT and ANDROID_PLAY_STORE, with no data or behaviour of their
 * own.
 */
package com.beltadex.android.gpstracker.mvp.model;

public enum BLADE_TYPES {
    ANDROID_DIRECT, ANDROID_PLAY_STORE
}
