package com.beltadex.android.gpstracker.mvp.model.utils;

public class ResetPinPasswordResponse {
}
