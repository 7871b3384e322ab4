/*
 * Gson model for a balance inquiry reply: a top-level status code and message plus a list of
 * BalanceRecord entries under "Data". Every value, amounts and balances included, is kept as the
 * raw JSON string. The getters return the fields unchanged, or null when a key was absent.
 */
package maha;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class BalanceInquiryResponse {
    @Expose
    @SerializedName("statuscode")
    public String statusCode;
    @Expose
    @SerializedName("message")
    public String message;
        /**
         * Stays null, not an empty list, when the reply has no "Data" key, so callers must check
         * it before reading records.
         */
        @Expose
        @SerializedName("Data")
    public List<BalanceRecord> data = null;

    public String getStatusCode() {
        return statusCode;
    }

    public List<BalanceRecord> getData() {
        return data;
    }

    public String getMessage() {
        return message;
    }

    /**
     * A non-static inner class, so each instance belongs to an enclosing BalanceInquiryResponse.
     */
    public class BalanceRecord {


            @Expose
            @SerializedName("txn_status")
        public String txnStatus;
            @Expose
            @SerializedName("bankstatuscode")
        public String bankStatusCode;
        @Expose
        @SerializedName("rrn")
        public String rrn;
        @Expose
        @SerializedName("terminalid")
        public String terminalId;
        /**
         * The amount arrives as text: "100.00" stays a string, and any numeric use needs parsing
         * by the caller.
         */
        @Expose
        @SerializedName("txnamount")
        public String txnAmount;
        @Expose
        @SerializedName("customeraadharno")
        public String customerAadharNo;
        @Expose
        @SerializedName("customername")
        public String customerName;
        @Expose
        @SerializedName("refid")
        public String refId;
        /**
         * The field keeps the key's spelling "custno", as does its getter getCustno.
         */
        @Expose
        @SerializedName("custno")
        public String custno;
        @Expose
        @SerializedName("stan_no")
        public String stanNo;


            @Expose
            @SerializedName("bcmobile")
        public String bcMobile;

            @Expose
            @SerializedName("bcemail")
        public String bcEmail;

            @Expose
            @SerializedName("bcloc")
        public String bcLoc;

            @Expose
            @SerializedName("bcname")
        public String bcName;

        @Expose
        @SerializedName("uidai_code")
        public String uidaiCode;

        /**
         * Read from the short key "dt" with no date parsing, so its format is whatever the server
         * sends.
         */
        @Expose
        @SerializedName("dt")
        public String date;


            @Expose
            @SerializedName("bankmessage")
        public String bankMessage;
            /**
             * Balance details are a single string, not a structured object.
             */
            @Expose
            @SerializedName("balance_details")
        public String balanceDetails;


        public String getTxnStatus() {
        return txnStatus;
    }

        public String getBankStatusCode() {
        return bankStatusCode;
    }


        public String getRrn() {
        return rrn;
    }

        public String getTerminalId() {
        return terminalId;
    }

        public String getTxnAmount() {
        return txnAmount;
    }

        public String getCustomerAadharNo() {
        return customerAadharNo;
    }

        public String getCustomerName() {
        return customerName;
    }

        public String getRefId() {
        return refId;
    }
        public String getUidaiCode() {
        return uidaiCode;
    }

        public String getCustno() {
        return custno;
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

        public String getBcLoc() {
        return bcLoc;
    }

        public String getBcMobile() {
        return bcMobile;
    }

        public String getBcName() {
        return bcName;
    }

        public String getDate() {
        return date;
    }

        /**
         * The last getter. Each of the 18 record fields has one, and each is a plain return.
         */
        public String getStanNo() {
        return stanNo;
    }
    }


}
