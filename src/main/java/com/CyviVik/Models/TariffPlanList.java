/*
 * Holds one recharge plan row as plain strings, so amounts, talktime and validity keep whatever
 * format the plan fetch sent, and nothing here parses them. Objects are filled field by field
 * through setters, with no constructor arguments and no checks. A field that is never set stays
 * null, or 0 for id. Only the amount, talktime, validity and long description have getters; the
 * ids, short description and type can be set but are not read back through this class.
 */
package com.CyviVik.Models;

/** A tariff plan as the plan fetch sends it (one row of PlanDescription). */
public class TariffPlanList {
    private int id;
    private String operatorID;
    private String circleId;
    private String rechargeAmount;
    private String rechargeTalktime;
    private String rechargeValidity;
    private String rechargeShortDesc;
    private String rechargeLongDesc;
    private String rechargeType;

    public void setId(int id) {
        this.id = id;
    }

    public void setOperatorID(String operatorID) {
        this.operatorID = operatorID;
    }

    public void setCircleId(String circleId) {
        this.circleId = circleId;
    }

    public String getRechargeAmount() {
        return rechargeAmount;
    }

    public void setRechargeAmount(String rechargeAmount) {
        this.rechargeAmount = rechargeAmount;
    }

    public String getRechargeTalktime() {
        return rechargeTalktime;
    }

    public void setRechargeTalktime(String rechargeTalktime) {
        this.rechargeTalktime = rechargeTalktime;
    }

    public String getRechargeValidity() {
        return rechargeValidity;
    }

    public void setRechargeValidity(String rechargeValidity) {
        this.rechargeValidity = rechargeValidity;
    }

    public void setRechargeShortDesc(String rechargeShortDesc) {
        this.rechargeShortDesc = rechargeShortDesc;
    }

    public String getRechargeLongDesc() {
        return rechargeLongDesc;
    }

    public void setRechargeLongDesc(String rechargeLongDesc) {
        this.rechargeLongDesc = rechargeLongDesc;
    }

    public void setRechargeType(String rechargeType) {
        this.rechargeType = rechargeType;
    }
}
