/*
 * Lists the user categories a search can filter by, ALL among them.
 */
package com.beltadex.android.gpstracker.mvp.model;

public enum USER_TYPE {
    ALL, CUSTOMER, DISTRIBUTOR, DISTRIBUTOR_OR_MANAGER, MANAGER
}
