/*
 * Gson-mapped result of one transaction. It carries the bc... contact fields, customer number,
 * date, RRN and Stan_no references, status code and message, bank message, balance details and
 * transaction status, each read from the JSON key in its @SerializedName. Every field is a String
 * and every getter returns it unchanged, so a missing key shows up as null.
 */
package maha;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class TransactionResponse {

    @Expose
    @SerializedName("bcemail")
    public String bcEmail;
    @Expose
    @SerializedName("bcloc")
    public String bcLocation;
    @Expose
    @SerializedName("bcmobile")
    public String bcMobile;
    @Expose
    @SerializedName("bcname")
    public String bcName;
    @Expose
    @SerializedName("CustNo")
    public String custNo;
    /**
     * The date arrives under the key "dt" and is not parsed here, so its format is whatever the
     * server sends.
     */
    @Expose
    @SerializedName("dt")
    public String date;
    @Expose
    @SerializedName("RRN")
    public String rrn;
    @Expose
    @SerializedName("Stan_no")
    public String stanNo;
    @Expose
    @SerializedName("StatusCode")
    public String statusCode;
    @Expose
    @SerializedName("Message")
    public String message;

    @Expose
    @SerializedName("UIDAI_Code")
    public String uidaiCode;


    @Expose
    @SerializedName("bankmessage")
    public String bankMessage;

    /**
     * Balance details stay as the text that was sent, so any numeric use needs parsing by the
     * caller.
     */
    @Expose
    @SerializedName("Balance_Details")
    public String balanceDetails;

    @Expose
    @SerializedName("TXN_Status")
    public String txnStatus;

    public String getTxnStatus() {
        return txnStatus;
    }

    public String getUidaiCode() {
        return uidaiCode;
    }

    public String getMessage() {
        return message;
    }

    public String getStatusCode() {
        return statusCode;
    }


    public String getBalanceDetails() {
        return balanceDetails;
    }

    public String getBankMessage() {
        return bankMessage;
    }

    public String getBcEmail() {
        return bcEmail;
    }

    public String getBcLocation() {
        return bcLocation;
    }

    public String getBcMobile() {
        return bcMobile;
    }

    public String getBcName() {
        return bcName;
    }

    public String getCustNo() {
        return custNo;
    }

    public String getDate() {
        return date;
    }

    public String getRrn() {
        return rrn;
    }

    public String getStanNo() {
        return stanNo;
    }
}
