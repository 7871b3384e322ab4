package maha;

/**
 * Process-wide holder of session values shared between screens through getInstance(). Values stay
 * until overwritten; nothing here clears them.
 */
public class BcSessionManager {

    public static BcSessionManager instance = new BcSessionManager();

    /**
     * All fields are public, so code can read or change them without the accessors. Several
     * fields, such as otpCode, email, aadharNo, mobileNo, message and agentCode, have a setter but
     * no getter.
     */
    public String bcId, phoneBc, otpCode, deviceToken, transactionId, mpin, message, userId, secretkey, saltkey,
            androidLogoUrl, phone1, latitude, longitude, email, kotakLive, accountNo, ifsc, equitasLive,
            aadharNo, mobileNo, agentCode, firstName, iciciLive, dob, pincode, address, city, minAmount,
            district, state, maxAmount;

    /**
     * Only these six fields start as empty strings. Every other field is null until its setter
     * runs, so readers must expect null for them.
     */
    public BcSessionManager() {
        bcId = "";
        phoneBc = "";
        mpin = "";
        userId = "";
        secretkey = "";
        saltkey = "";
    }

    /**
     * instance is public and not final, so it can be set to null elsewhere. This call then creates
     * a fresh manager, and all earlier values are lost.
     */
    public static BcSessionManager getInstance() {
        if (instance == null) {
            instance = new BcSessionManager();
        }
        return instance;
    }

    public void setEquitasLive(String equitasLive) {
        this.equitasLive = equitasLive;
    }

    public void setIciciLive(String iciciLive) {
        this.iciciLive = iciciLive;
    }

    public void setKotakLive(String kotakLive) {
        this.kotakLive = kotakLive;
    }

    public void setMaxAmount(String maxAmount) {
        this.maxAmount = maxAmount;
    }

    public void setMinAmount(String minAmount) {
        this.minAmount = minAmount;
    }

    public void setDob(String dob) {
        this.dob = dob;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public void setPincode(String pincode) {
        this.pincode = pincode;
    }

    public void setDistrict(String district) {
        this.district = district;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public void setPhoneBc(String phoneBc) {
        this.phoneBc = phoneBc;
    }

    public void setAccountNo(String accountNo) {
        this.accountNo = accountNo;
    }

    public void setFirstName(String firstName) {
        this.firstName = firstName;
    }

    public void setIfsc(String ifsc) {
        this.ifsc = ifsc;
    }

    public void setState(String state) {
        this.state = state;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getAndroidLogoUrl() {
        return androidLogoUrl;
    }

    public String getDeviceToken() {
        return deviceToken;
    }

    public String getMpin() {
        return mpin;
    }

    public String getMaxAmount() {
        return maxAmount;
    }

    public String getMinAmount() {
        return minAmount;
    }

    public String getTransactionId() {
        return transactionId;
    }

    public String getEquitasLive() {
        return equitasLive;
    }

    public String getIciciLive() {
        return iciciLive;
    }

    public String getKotakLive() {
        return kotakLive;
    }

    public String getPhoneBc() {
        return phoneBc;
    }

    public void setAndroidLogoUrl(String androidLogoUrl) {
        this.androidLogoUrl = androidLogoUrl;
    }

    public void setAgentCode(String agentCode) {
        this.agentCode = agentCode;
    }

    public String getBcId() {
        return bcId;
    }

    public String getLatitude() {
        return latitude;
    }

    public String getLongitude() {
        return longitude;
    }

    public String getPhone1() {
        return phone1;
    }

    public String getSaltkey() {
        return saltkey;
    }

    public String getSecretkey() {
        return secretkey;
    }

    public String getUserId() {
        return userId;
    }

    public void setBcId(String bcId) {
        this.bcId = bcId;
    }

    public void setLatitude(String latitude) {
        this.latitude = latitude;
    }

    public void setLongitude(String longitude) {
        this.longitude = longitude;
    }

    public void setMessage(String message) {
        this.message = message;
    }


    public void setSaltkey(String saltkey) {
        this.saltkey = saltkey;
    }

    public void setSecretkey(String secretkey) {
        this.secretkey = secretkey;
    }

    public void setDeviceToken(String deviceToken) {
        this.deviceToken = deviceToken;
    }


    public void setMpin(String mpin) {
        this.mpin = mpin;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public void setAadharNo(String aadharNo) {
        this.aadharNo = aadharNo;
    }

    public void setMobileNo(String mobileNo) {
        this.mobileNo = mobileNo;
    }

    public void setOtpCode(String otpCode) {
        this.otpCode = otpCode;
    }

    public void setTransactionId(String transactionId) {
        this.transactionId = transactionId;
    }
}
