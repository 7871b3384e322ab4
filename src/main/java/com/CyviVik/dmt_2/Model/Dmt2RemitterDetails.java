package com.CyviVik.dmt_2.Model;

import com.CyviVik.Models.RemitterDetails;

/**
 * DMT 2's remitter answer, {"statuscode": "TXN" or "ERR", "status": message, "data": DataBean}; Dmt2Login reads
 * the envelope and keeps the data in AppController.dmt2RemitterData.
 */
public class Dmt2RemitterDetails {

    /** The data of DMT 2's remitter answer: the same remitter and beneficiaries as money transfer's. */
    public static class DataBean extends RemitterDetails {
    }
}
