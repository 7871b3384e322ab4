/*
 * Produces the same JSON as AepsBalInquiryScanBody, since it adds no fields and its constructor
 * only forwards; only the Java type differs.
 */
package org.egram.aepslib.apiService.Body;

import maha.TransactionInfo;

/** Body of the Kotak (gateway3) balance inquiry: the same fields as the AEPS one. */
public class KotakAepsBalInquiryScanBody extends AepsBalInquiryScanBody {

    public KotakAepsBalInquiryScanBody(String custMobile, String iin, TransactionInfo info, String pidData) {
        super(custMobile, iin, info, pidData);
    }
}
