/*
 * Three load outcomes in this order, LOADING, ERROR, SUCCESS, with no data attached.
 */
package com.beltadex.android.gpstracker.mvp.model;

public enum ViewModelState {
    LOADING, ERROR, SUCCESS
}
