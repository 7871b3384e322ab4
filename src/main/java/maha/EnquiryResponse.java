/*
 * Gson model for an enquiry reply: a top-level statuscode and message, plus a Data list of
 * EnquiryData records. Each record is a flat set of string fields for one transaction. Keys match
 * exactly as annotated, so "statuscode" here is a different key from the "StatusCode" read by
 * CustomerResponse and StatusResponse. Every field is a String, so numbers and codes arrive as
 * text and are never parsed.
 */
package maha;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class EnquiryResponse {


        @SerializedName("statuscode")
        @Expose
        public String statusCode;
        @SerializedName("Data")
        @Expose
        public List<EnquiryData> data = null;
        @SerializedName("message")
        @Expose
        public String message;

        public String getStatusCode() {
            return statusCode;
        }

        public List<EnquiryData> getData() {
            return data;
        }

        public String getMessage() {
            return message;
        }

        /**
         * One element of the Data array. Nothing is validated, and any key absent from that
         * element leaves its field null, which the getter returns as is.
         */
        public class EnquiryData {

            /**
             * txn_status and bankstatuscode are separate keys, and this model keeps them apart
             * without deriving one from the other.
             */
            @SerializedName("txn_status")
            @Expose
            public String txnStatus;
            @SerializedName("bankstatuscode")
            @Expose
            public String bankStatusCode;
            @SerializedName("iin")
            @Expose
            public String iin;
            @SerializedName("rrn")
            @Expose
            public String rrn;
            @SerializedName("terminalid")
            @Expose
            public String terminalId;
            /**
             * The key custno keeps its name, while most other snake_case or run-together keys are
             * mapped to camelCase fields.
             */
            @SerializedName("custno")
            @Expose
            public String custno;
            /**
             * balance_details is held as one raw string, and any structure inside it is left for
             * the reader to parse.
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
             * dt is kept exactly as sent; no date parsing or time zone handling happens here.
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

            public String getIin() {
                return iin;
            }

            public String getRrn() {
                return rrn;
            }

            public String getTerminalId() {
                return terminalId;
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
