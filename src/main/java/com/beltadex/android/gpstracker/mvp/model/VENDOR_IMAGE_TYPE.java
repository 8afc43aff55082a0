package com.beltadex.android.gpstracker.mvp.model;

public enum VENDOR_IMAGE_TYPE {
}
