/*
 * Decides what a device marker shows. buildInfo makes its text lines and getImageName picks one of
 * four flag images from the position's validity, speed, motion and ignition. getRotatedIcon then
 * keeps flags upright while other images turn with the course.
 */
package com.beltadex.android.gpstracker.utils;

import com.beltadex.android.gpstracker.mvp.model.Device;
import com.beltadex.android.gpstracker.mvp.model.Position;
import com.beltadex.android.gpstracker.mvp.model.User;

/**
 * What a device's map marker shows: its text and its image ("flag_green" moving, "flag_yellow"
 * stopped with ignition on, "flag_red" stopped, "flag_grey" without a valid fix).
 */
public final class MarkerImageUtils {

    private MarkerImageUtils() {
    }

    /**
     * The device name, then (when asked) the speed in the user's unit and the fix time in the
     * user's zone, one per line.
     */
    public static String buildInfo(User user, Position position, Double previousSpeed, Device device, boolean withSpeed, boolean withTime) {
        // A missing device or name starts the text empty, so the result may begin with a line
        // break.
        StringBuilder info = new StringBuilder(device == null || device.getName() == null ? "" : device.getName());
        if (withSpeed) {
            // position must be non-null when speed or time is requested.
            info.append("\nSpeed: ").append(DateFormatter.formatSpeed(user, position, false));
        }
        // Without a fix time the Time line is left out even when withTime is set.
        if (withTime && position.getFixTime() != null) {
            info.append("\nTime: ").append(DateFormatter.formatDateTime(DateFormatter.getTimeZone(user), position.getFixTime()));
        }
        return info.toString();
    }

    /**
     * The image for the position's state; with overSpeedRed, a speed at or above the device's
     * speedLimit also shows red.
     */
    public static String getImageName(User user, Position position, Double previousSpeed, Device device, boolean byState, boolean overSpeedRed) {
        // With byState off, every position shows green whatever its state.
        if (!byState) {
            return "flag_green";
        }
        // The validity check comes first, so an invalid fix shows grey even at high speed.
        if (!position.getValid()) {
            return "flag_grey";
        }
        // With no device the limit is 0, which turns off the over-speed check.
        double speedLimit = device == null ? 0 : device.getDouble("speedLimit");
        // With speedLimit 80, a speed of 80 already shows red. It is checked before motion, so a
        // speeding moving device is red, not green.
        if (overSpeedRed && speedLimit > 0 && position.getSpeed() >= speedLimit) {
            return "flag_red";
        }
        // The "motion" attribute or any positive speed counts as moving.
        if (position.getBooleanValue("motion") || position.getSpeed() > 0) {
            return "flag_green";
        }
        // A stopped device shows yellow with ignition on and red otherwise.
        return position.getBoolean("ignition") ? "flag_yellow" : "flag_red";
    }

    /**
     * The marker's rotation: flags stand upright, other images turn with the course.
     */
    public static float getRotatedIcon(String imageName, float course) {
        // A null name is not a flag, so it gets the course.
        return imageName != null && imageName.startsWith("flag_") ? 0 : course;
    }
}
