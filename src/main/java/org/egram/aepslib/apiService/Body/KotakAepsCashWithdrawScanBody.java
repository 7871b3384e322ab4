/*
 * Produces the same JSON as AepsCashWithdrawScanBody, amount included, since it adds nothing and
 * its constructor only forwards.
 */
package org.egram.aepslib.apiService.Body;

import maha.TransactionInfo;

/** Body of the Kotak (gateway3) cash withdrawal: the same fields as the AEPS one. */
public class KotakAepsCashWithdrawScanBody extends AepsCashWithdrawScanBody {

    public KotakAepsCashWithdrawScanBody(String custMobile, String iin, TransactionInfo info, String pidData) {
        super(custMobile, iin, info, pidData);
    }
}
