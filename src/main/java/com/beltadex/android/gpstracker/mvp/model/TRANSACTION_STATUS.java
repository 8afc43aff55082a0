package com.beltadex.android.gpstracker.mvp.model;

public enum TRANSACTION_STATUS {
}
