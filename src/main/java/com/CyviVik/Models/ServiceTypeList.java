/*
 * Holds one active service type from GetActiveServices: an int id and a name, with getters and
 * setters. The id is 0 and the name null until set.
 */
package com.CyviVik.Models;

/** An active service type as GetActiveServices sends it. */
public class ServiceTypeList {
    private int serviceTypeID;
    private String serviceTypeName;

    public int getServiceTypeID() {
        return serviceTypeID;
    }

    public void setServiceTypeID(int serviceTypeID) {
        this.serviceTypeID = serviceTypeID;
    }

    public String getServiceTypeName() {
        return serviceTypeName;
    }

    public void setServiceTypeName(String serviceTypeName) {
        this.serviceTypeName = serviceTypeName;
    }
}
