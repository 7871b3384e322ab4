/*
 * Assembles a transaction request from three sources: the BC id and keys from the BcSessionManager
 * singleton, the customer mobile and bank IIN from the caller, and the Aadhaar, bank name and
 * capture values from TransactionInfo. The withdrawal bodies extend it and add only the amount, so
 * any field added here appears in every transaction request.
 */
package org.egram.aepslib.apiService.Body;

import com.google.gson.annotations.SerializedName;

import maha.BcSessionManager;
import maha.TransactionInfo;

/**
 * Body of a balance inquiry: the BC (from the session), the customer's mobile, Aadhaar and bank,
 * and the fingerprint capture (the PID block and its key, HMAC and device values).
 */
public class AepsBalInquiryScanBody {
    @SerializedName("BcId")
    public String bcId;
    @SerializedName("saltkey")
    public String saltkey;
    @SerializedName("secretkey")
    public String secretkey;
    @SerializedName("CustMobile")
    public String custMobile;
    @SerializedName("AadharNo")
    public String aadharNo;
    @SerializedName("IIN")
    public String iin;
    @SerializedName("BankName")
    public String bankName;
    @SerializedName("ci")
    public String ci;
    @SerializedName("skey")
    public String skey;
    @SerializedName("hmac")
    public String hmac;
    @SerializedName("dc")
    public String dc;
    @SerializedName("mc")
    public String mc;
    @SerializedName("mi")
    public String mi;
    @SerializedName("nmPoints")
    public String nmPoints;
    @SerializedName("ts")
    public String ts;
    @SerializedName("PidData")
    public String pidData;

    /**
     * info must not be null, since most fields are read from it. The BC values are taken from the
     * session when the body is built, so a body built before the session is filled keeps whatever
     * the session held at that moment.
     */
    public AepsBalInquiryScanBody(String custMobile, String iin, TransactionInfo info, String pidData) {
        this.bcId = BcSessionManager.getInstance().getBcId();
        this.saltkey = BcSessionManager.getInstance().getSaltkey();
        this.secretkey = BcSessionManager.getInstance().getSecretkey();
        this.custMobile = custMobile;
        // The IIN comes from the caller while the bank name comes from info, and the two are not
        // compared here.
        this.iin = iin;
        this.aadharNo = info.getAadhaar();
        this.bankName = info.getBankName();
        this.ci = info.getCi();
        this.skey = info.getSkey();
        this.hmac = info.getHmac();
        this.dc = info.getDc();
        this.mc = info.getMc();
        this.mi = info.getMi();
        this.nmPoints = info.getNmPoints();
        this.ts = info.getTs();
        this.pidData = pidData;
    }
}
