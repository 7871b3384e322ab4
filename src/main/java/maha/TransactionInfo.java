/*
 * Plain mutable holder of one transaction's details. All sixteen fields are strings, each with a
 * public getter and setter that do nothing beyond reading or assigning. Nothing converts or checks
 * values, so an amount or balance stays exactly the text it was given, e.g. "100.00".
 */
package maha;

public class TransactionInfo {

    /**
     * The fields are public as well as behind accessors, so callers can write them directly; each
     * starts as null until set.
     */
    public String txnId;
    public String amount;
    public String bankName;
    public String aadhaar;
    public String dc;
    public String ipAddress;
    public String ts;
    public String accountNumber;
    public String mc;
    /**
     * The hmac value is only stored as given text; this class neither computes nor checks it.
     */
    public String hmac;
    public String txnStatus;
    public String nmPoints;
    public String balance;


    public String mi;
    public String ci;
    public String skey;

    /**
     * Getters return the field unchanged, so a field that was never set reads as null.
     */
    public String getBalance() {
        return balance;
    }

    public String getTxnId() {
        return txnId;
    }

    public String getTxnStatus() {
        return txnStatus;
    }


    public String getAmount() {
        return amount;
    }


    public String getBankName() {
        return bankName;
    }


    public String getAccountNumber() {
        return accountNumber;
    }


    public String getAadhaar() {
        return aadhaar;
    }


    public String getIpAddress() {
        return ipAddress;
    }

    /**
     * Setters assign as given with no trimming or validation, so null and empty text are stored
     * too.
     */
    public void setBalance(String balance) {
        this.balance = balance;
    }

    public String getCi() {
        return ci;
    }

    public String getDc() {
        return dc;
    }


    public String getHmac() {
        return hmac;
    }

    public String getMc() {
        return mc;
    }

    public String getMi() {
        return mi;
    }

    public String getNmPoints() {
        return nmPoints;
    }

    public String getSkey() {
        return skey;
    }

    public String getTs() {
        return ts;
    }

    public void setTxnId(String txnId) {
        this.txnId = txnId;
    }

    public void setTxnStatus(String txnStatus) {
        this.txnStatus = txnStatus;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }

    public void setBankName(String bankName) {
        this.bankName = bankName;
    }

    public void setAccountNumber(String accountNumber) {
        this.accountNumber = accountNumber;
    }

    public void setAadhaar(String aadhaar) {
        this.aadhaar = aadhaar;
    }

    public void setIpAddress(String ipAddress) {
        this.ipAddress = ipAddress;
    }

    public void setCi(String ci) {
        this.ci = ci;
    }

    public void setDc(String dc) {
        this.dc = dc;
    }


    public void setHmac(String hmac) {
        this.hmac = hmac;
    }

    public void setMc(String mc) {
        this.mc = mc;
    }

    public void setMi(String mi) {
        this.mi = mi;
    }

    public void setNmPoints(String nmPoints) {
        this.nmPoints = nmPoints;
    }

    public void setSkey(String skey) {
        this.skey = skey;
    }

    public void setTs(String ts) {
        this.ts = ts;
    }
}
