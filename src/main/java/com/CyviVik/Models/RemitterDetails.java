/*
 * Holds a money-transfer remitter reply: the remitter's details and limits, and the list of its
 * beneficiaries. The outer and nested classes have only getters, so nothing here sets or converts
 * a value. Limits and KYC status stay strings as received.
 */
package com.CyviVik.Models;

import java.util.ArrayList;

/**
 * A money-transfer remitter as the server sends it: the remitter and the beneficiaries registered to it.
 */
public class RemitterDetails {

    private Remitter remitter;
    private ArrayList<Beneficiary> beneficiary;

    public Remitter getRemitter() {
        return remitter;
    }

    public ArrayList<Beneficiary> getBeneficiary() {
        return beneficiary;
    }

    public static class Remitter {
        private String name, mobile, address, city, state, pincode, kycstatus, consumedlimit, remaininglimit;

        public String getName() {
            return name;
        }

        public String getMobile() {
            return mobile;
        }

        public String getAddress() {
            return address;
        }

        public String getCity() {
            return city;
        }

        public String getState() {
            return state;
        }

        public String getPincode() {
            return pincode;
        }

        public String getKycstatus() {
            return kycstatus;
        }

        public String getConsumedlimit() {
            return consumedlimit;
        }

        public String getRemaininglimit() {
            return remaininglimit;
        }
    }

    public static class Beneficiary {
        private String id, name, account, ifsc, bank;

        public String getId() {
            return id;
        }

        @Override
        public String toString() {
            return name + "\nA/c " + account + "\n" + bank + " (" + ifsc + ")";
        }
    }
}
