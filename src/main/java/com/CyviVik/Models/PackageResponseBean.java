/*
 * Holds one sign-up package as three strings: a status, an id and a name. It has getters and
 * setters only; nothing here parses the id or interprets the status.
 */
package com.CyviVik.Models;

/** A package offered at sign-up. */
public class PackageResponseBean {
    private String status;
    private String packageID;
    private String packageName;

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getPackageID() {
        return packageID;
    }

    public void setPackageID(String packageID) {
        this.packageID = packageID;
    }

    public String getPackageName() {
        return packageName;
    }

    public void setPackageName(String packageName) {
        this.packageName = packageName;
    }
}
