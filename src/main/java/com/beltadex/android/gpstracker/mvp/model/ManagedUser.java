package com.beltadex.android.gpstracker.mvp.model;

/**
 * Class token for user-to-user permissions (a user managed by another user).
 */
public class ManagedUser {
}
