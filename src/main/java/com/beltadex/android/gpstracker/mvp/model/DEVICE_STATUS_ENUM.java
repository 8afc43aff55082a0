package com.beltadex.android.gpstracker.mvp.model;

/**
 * Lists device status filters: ALL first, then the individual states in alphabetical order.
 */
public enum DEVICE_STATUS_ENUM {
    ALL, EXPIRED, EXPIRING_SOON, IDLE, INACTIVE, NO_DATA, RUNNING, STOPPED
}
