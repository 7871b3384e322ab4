/*
 * Gson model of one bank-list row, filled from the "BankName" and "IIN" keys and read back through
 * the two getters. A field stays null when its key is missing from the reply.
 */
package maha;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * One row of the AEPS bank list: the bank's name and its IIN (the number that routes an Aadhaar
 * transaction to the bank).
 */
public class BankInfo {

    @Expose
    @SerializedName("BankName")
    public String bankName;
    @Expose
    @SerializedName("IIN")
    public String iin;

    public String getBankName() {
        return bankName;
    }

    public String getIIN() {
        return iin;
    }
}
