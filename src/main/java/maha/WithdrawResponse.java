/*
 * Gson model for a withdrawal reply: a top-level statuscode and message, plus a Data list of
 * WithdrawData records, each a flat set of string fields for one transaction. Unlike EnquiryData,
 * each record carries txnamount and has no iin. Keys match exactly, so lowercase statuscode and
 * message are read here, not the StatusCode and Message of the other models.
 */
package maha;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class WithdrawResponse {



        @SerializedName("statuscode")
        @Expose
        public String statusCode;
        @SerializedName("Data")
        @Expose
        public List<WithdrawData> data = null;
        @SerializedName("message")
        @Expose
        public String message;

        public String getStatusCode() {
            return statusCode;
        }

        public List<WithdrawData> getData() {
            return data;
        }

        public String getMessage() {
            return message;
        }

        /**
         * Each record is filled only from keys present in its JSON element, and missing keys leave
         * null fields that the getters return unchanged.
         */
        public class WithdrawData {

            @SerializedName("txn_status")
            @Expose
            public String txnStatus;
            @SerializedName("bankstatuscode")
            @Expose
            public String bankStatusCode;
            @SerializedName("rrn")
            @Expose
            public String rrn;
            @SerializedName("terminalid")
            @Expose
            public String terminalId;
            /**
             * txnamount arrives as text, for example "500.00", and is never converted here, so any
             * arithmetic or formatting is up to the caller.
             */
            @SerializedName("txnamount")
            @Expose
            public String txnAmount;
            @SerializedName("custno")
            @Expose
            public String custno;
            /**
             * balance_details is stored as one opaque string, and any structure inside it is left
             * to the reader.
             */
            @SerializedName("balance_details")
            @Expose
            public String balanceDetails;
            @SerializedName("bankmessage")
            @Expose
            public String bankMessage;
            @SerializedName("bcemail")
            @Expose
            public String bcEmail;
            @SerializedName("bcloc")
            @Expose
            public String bcLocation;
            @SerializedName("bcmobile")
            @Expose
            public String bcMobile;
            @SerializedName("bcname")
            @Expose
            public String bcName;
            /**
             * dt is kept exactly as sent; this class does no date parsing or time zone handling.
             */
            @SerializedName("dt")
            @Expose
            public String dateTime;
            @SerializedName("stan_no")
            @Expose
            public String stanNo;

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

            public String getBcLocation() {
                return bcLocation;
            }

            public String getBcMobile() {
                return bcMobile;
            }

            public String getBcName() {
                return bcName;
            }

            public String getDateTime() {
                return dateTime;
            }

            public String getStanNo() {
                return stanNo;
            }
        }
    }
