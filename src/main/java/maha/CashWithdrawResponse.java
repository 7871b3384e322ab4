/*
 * Gson model for a cash withdrawal reply, holding status, message and transaction details as flat
 * string fields with plain getters. Every value stays the raw JSON text, and absent keys leave
 * their fields null.
 */
package maha;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class CashWithdrawResponse {


        /**
         * Key names mix their cases, as in "Message", "agent_Id" and "bcmobile". Gson matches them
         * exactly, so a reply using "message" would leave this field null.
         */
        @Expose
        @SerializedName("Message")
        public String message;

        /**
         * The status code is text, so checks against it must be string comparisons.
         */
        @Expose
        @SerializedName("StatusCode")
        public String statusCode;

        @Expose
        @SerializedName("agent_Id")
        public String agentId;

        @Expose
        @SerializedName("UIDAI_Code")
        public String uidaiCode;


        @Expose
        @SerializedName("Terminal_id")
        public String terminalId;


        @Expose
        @SerializedName("Stan_no")
        public String stanNo;

        @Expose
        @SerializedName("RRN")
        public String rrn;

        @Expose
        @SerializedName("CustNo")
        public String custNo;


        /**
         * The amount under key "Amount" is a string; callers parse it if they need a number.
         */
        @Expose
        @SerializedName("Amount")
        public String amount;


        @Expose
        @SerializedName("txn_status")
        public String txnStatus;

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

        /**
         * Read from the short key "dt" without any parsing.
         */
        @Expose
        @SerializedName("dt")
        public String date;

        @Expose
        @SerializedName("bankmessage")
        public String bankMessage;
        /**
         * Uses "Balance_Details", while the balance inquiry model reads the lower-case
         * "balance_details".
         */
        @Expose
        @SerializedName("Balance_Details")
        public String balanceDetails;



        /**
         * Getters return the fields unchanged. There are no setters, because Gson writes the
         * public fields directly through reflection.
         */
        public String getTxnStatus() {
        return txnStatus;
    }

        public String getUidaiCode() {
        return uidaiCode;
    }

        public String getAgentId() {
        return agentId;
    }

        public String getTerminalId() {
        return terminalId;
    }

        public String getAmount() {
        return amount;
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

        public String getBcLoc() {
        return bcLoc;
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
