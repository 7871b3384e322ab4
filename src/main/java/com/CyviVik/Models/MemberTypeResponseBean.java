/*
 * Holds one sign-up member type as a string id and a name, with getters and setters that neither
 * check nor convert values.
 */
package com.CyviVik.Models;

/** A member type offered at sign-up. */
public class MemberTypeResponseBean {
    private String memberTypeId;
    private String membertypename;

    public String getMemberTypeId() {
        return memberTypeId;
    }

    public void setMemberTypeId(String memberTypeId) {
        this.memberTypeId = memberTypeId;
    }

    public String getMembertypename() {
        return membertypename;
    }

    public void setMembertypename(String membertypename) {
        this.membertypename = membertypename;
    }
}
