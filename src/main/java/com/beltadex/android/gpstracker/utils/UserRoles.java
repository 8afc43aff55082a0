/*
 * Static role and capability checks on a User, where null counts as no rights. The admin flag
 * comes first; any non-admin with a non-zero user limit is a manager, and -1 also makes a
 * distributor. Other checks combine these roles with the read-only flags, the trackingOnly and
 * disableReport attributes, and the prepaid point balances.
 */
package com.beltadex.android.gpstracker.utils;

import com.beltadex.android.gpstracker.mvp.model.User;

/**
 * Role checks. Administrators have the administrator flag. Any other user with a non-zero user
 * limit may manage sub-users: a manager (vendor); one with an unlimited (-1) user limit is a
 * distributor. Everyone else is a customer.
 */
public final class UserRoles {

    private UserRoles() {
    }

    public static boolean isAdmin(User user) {
        return user != null && user.isAdministrator();
    }

    public static boolean isManager(User user) {
        // Any non-zero limit counts, -1 included, so every distributor is also a manager.
        return user != null && !user.isAdministrator() && user.getUserLimit() != 0;
    }

    public static boolean isDistributor(User user) {
        // A limit of -1 gives true, while a limit of 5 is a manager but not a distributor.
        return isManager(user) && user.getUserLimit() == -1;
    }

    /** A vendor sells on to sub-users: any manager or distributor. */
    public static boolean isVendor(User user) {
        return isManager(user);
    }

    public static boolean isReadOnly(User user) {
        return user != null && user.isReadonly();
    }

    /** Tracking-only users. */
    public static boolean isRestricted(User user) {
        // Reads the "ui.trackingOnly" user attribute.
        return user != null && user.getBoolean("ui.trackingOnly");
    }

    /** Tracking-only users and users with reports disabled. */
    public static boolean isRestrictedUser(User user) {
        return isRestricted(user) || (user != null && user.getBoolean("ui.disableReport"));
    }

    public static boolean canMailAllDeviceReport(User user) {
        return isAdmin(user) || isDistributor(user);
    }

    public static boolean canManageDevices(User user) {
        // Admins pass even when their read-only flags are set.
        return isAdmin(user) || (user != null && !user.isReadonly() && !user.isDeviceReadonly());
    }

    public static boolean canViewIds(User user) {
        return isAdmin(user);
    }

    /** Limits and points are shown only for users who manage others. */
    public static boolean isLimitHidden(User user) {
        // Admins get true too, because isManager is false for them.
        return !isManager(user);
    }

    /** Read-only, or prepaid without user points. */
    public static boolean cannotCreateUser(User user) {
        // Admins may always create, whatever their flags or points.
        if (isAdmin(user)) {
            return false;
        }
        // A prepaid user with 0 maiden points is blocked, and a null user is always blocked.
        return user == null || user.isReadonly() || (user.isPrepaid() && user.getUserMaidenPoints() <= 0);
    }

    /** Read-only, or prepaid without device points. */
    public static boolean cannotCreateDevice(User user) {
        if (isAdmin(user)) {
            return false;
        }
        return user == null || user.isReadonly() || user.isDeviceReadonly()
                || (user.isPrepaid() && user.getDeviceMaidenPoints() <= 0 && user.getDevicePoints() <= 0);
    }

    /** The dashboard refreshes itself for everyone but administrators, whose fleets are large. */
    public static boolean isAutoRefreshEnabled(User user) {
        // A null user gets false.
        return user != null && !isAdmin(user);
    }
}
