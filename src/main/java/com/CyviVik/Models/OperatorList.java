/*
 * Holds one operator from GetOperators. RechargeActivity lists it when serviceID matches one of
 * the screen's service types and shows operatorName. It sends operatorCode for bill fetch and plan
 * lookup, and operatorID and serviceID in DoRecharge. There are only getters and setters.
 */
package com.CyviVik.Models;

/** An operator as GetOperators sends it; serviceID is its service type id. */
public class OperatorList {
    private int operatorID;
    private String operatorCode;
    private String operatorName;
    private String operatorDesc;
    private int serviceID;

    public int getOperatorID() {
        return operatorID;
    }

    public void setOperatorID(int operatorID) {
        this.operatorID = operatorID;
    }

    public String getOperatorCode() {
        return operatorCode;
    }

    public void setOperatorCode(String operatorCode) {
        this.operatorCode = operatorCode;
    }

    public String getOperatorName() {
        return operatorName;
    }

    public void setOperatorName(String operatorName) {
        this.operatorName = operatorName;
    }

    public String getOperatorDesc() {
        return operatorDesc;
    }

    public void setOperatorDesc(String operatorDesc) {
        this.operatorDesc = operatorDesc;
    }

    public int getServiceID() {
        return serviceID;
    }

    public void setServiceID(int serviceID) {
        this.serviceID = serviceID;
    }
}
