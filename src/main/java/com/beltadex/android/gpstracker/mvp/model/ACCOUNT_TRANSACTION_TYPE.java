package com.beltadex.android.gpstracker.mvp.model;

public enum ACCOUNT_TRANSACTION_TYPE {
}
