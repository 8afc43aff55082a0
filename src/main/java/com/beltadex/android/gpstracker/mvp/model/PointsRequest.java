/*
 * Turns a signed points difference into the fields of a request body; the constructor sets every
 * field and nothing changes them afterwards.
 */
package com.beltadex.android.gpstracker.mvp.model;

/**
 * One points change for a user (PUT users/updateUserPointsV2): which points (purpose, e.g.
 * USER_MAIDEN_POINTS), ADD or DEDUCT, how many, at what rate, with remarks.
 */
public class PointsRequest {

    private long userId;
    private String purpose;
    private String type;
    private long points;
    private double rate;
    private String remarks;

    public PointsRequest(long userId, String purpose, long difference, double rate, String remarks) {
        this.userId = userId;
        this.purpose = purpose;
        // The sign picks the type and the count is stored without its sign: -20 gives DEDUCT 20, 0
        // gives ADD 0, and 15 gives ADD 15.
        this.type = difference < 0 ? "DEDUCT" : "ADD";
        this.points = Math.abs(difference);
        this.rate = rate;
        this.remarks = remarks;
    }
}
