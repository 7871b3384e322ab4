/*
 * Extends the balance inquiry body by one field, so Gson writes the sixteen inherited keys plus
 * "Amount", seventeen in all.
 */
package org.egram.aepslib.apiService.Body;

import com.google.gson.annotations.SerializedName;

import maha.TransactionInfo;

/** Body of a cash withdrawal: a balance inquiry's fields and the amount. */
public class AepsCashWithdrawScanBody extends AepsBalInquiryScanBody {
    @SerializedName("Amount")
    public String amount;

    public AepsCashWithdrawScanBody(String custMobile, String iin, TransactionInfo info, String pidData) {
        super(custMobile, iin, info, pidData);
        // Read from info after super() has filled the rest; the caller passes no separate amount.
        this.amount = info.getAmount();
    }
}
