/*
 * Immutable event that pairs an OBJECT_OPERATION with the User it concerns; both are fixed at
 * construction, and neither is checked for null.
 */
package com.beltadex.android.gpstracker.mvp.model;

public class UserEvent {

    private final OBJECT_OPERATION operation;
    private final User user;

    public UserEvent(OBJECT_OPERATION operation, User user) {
        this.operation = operation;
        this.user = user;
    }

    public OBJECT_OPERATION getOperation() {
        return operation;
    }

    public User getUser() {
        return user;
    }
}
