/*
 * Gson model of the Kotak balance inquiry reply. It holds a status code, a message and a "Data"
 * list of TransactionRecord entries, each mapped key by key from lower-case JSON names. Every
 * value, codes and the date included, is kept as a string, and the getters return it unchanged.
 * Callers read the first record and the top-level fields through the getters.
 */
package maha;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class KotakBalanceInquiryResponse {


    /**
     * Gson matches the key "statuscode" exactly, so a key that differs in case leaves this field
     * null.
     */
    @Expose
    @SerializedName("statuscode")
    public String statusCode;
    @Expose
    @SerializedName("message")
    public String message;
    @Expose
    @SerializedName("Data")
    public List<TransactionRecord> data = null;

    public String getStatusCode() {
        return statusCode;
    }

    public List<TransactionRecord> getData() {
        return data;
    }

    public String getMessage() {
        return message;
    }

    /**
     * One entry of the "Data" list. Every value, including codes and the date, is kept as the raw
     * string the server sent. Nothing is parsed or checked here.
     */
    public class TransactionRecord {
        @Expose
        @SerializedName("iin")
        public String iin;
        @Expose
        @SerializedName("rrn")
        public String rrn;

        /**
         * Codes are text, so a comparison such as equalsIgnoreCase works on the exact characters.
         * A leading zero or space makes two equal numbers compare as different.
         */
        @Expose
        @SerializedName("txn_status")
        public String txnStatus;

        @Expose
        @SerializedName("bankstatuscode")
        public String bankStatusCode;

        @Expose
        @SerializedName("terminalid")
        public String terminalId;
        @Expose
        @SerializedName("customeraadharno")
        public String customerAadharNo;
        @Expose
        @SerializedName("customername")
        public String customerName;
        @Expose
        @SerializedName("refid")
        public String refId;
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
         * "dt" is stored unparsed. Any date format handling belongs to the code that displays it.
         */
        @Expose
        @SerializedName("dt")
        public String date;

        @Expose
        @SerializedName("bankmessage")
        public String bankMessage;
        /**
         * Raw balance text from the server, read through getBalanceDetails.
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


        public String getIin() {
            return iin;
        }

        public String getRrn() {
            return rrn;
        }

        public String getTerminalId() {
            return terminalId;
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

        public String getStanNo() {
            return stanNo;
        }
    }


}
