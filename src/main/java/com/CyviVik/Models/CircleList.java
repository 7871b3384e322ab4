/*
 * Holds one circle from GetCircles, and RechargeActivity passes circleID on to the plan fragment.
 * There are only getters and setters; circleID is 0 and the strings are null until set.
 */
package com.CyviVik.Models;

/** A telecom circle (state) as GetCircles sends it. */
public class CircleList {
    private int circleID;
    private String circleName;
    private String circleCode;

    public int getCircleID() {
        return circleID;
    }

    public void setCircleID(int circleID) {
        this.circleID = circleID;
    }

    public String getCircleName() {
        return circleName;
    }

    public void setCircleName(String circleName) {
        this.circleName = circleName;
    }

    public String getCircleCode() {
        return circleCode;
    }

    public void setCircleCode(String circleCode) {
        this.circleCode = circleCode;
    }
}
