/*
 * Holds one shared set of session values as strings: ids, contact details, keys, device token,
 * location, amount limits, the kotakLive, iciciLive and equitasLive flags, the pipe switches, and
 * the existingCp and newCp details. Callers store values through the setters and read them back
 * through the getters or the public fields. They share those values by going through the instance
 * returned by getInstance. Nothing is parsed or checked here, and every setter keeps its value
 * exactly as given.
 */
package maha;

public class BcSessionManager {

    /**
     * Created when the class loads. The field is public and not final, so other code can replace
     * it or set it to null, and getInstance then builds a fresh, empty one.
     */
    public static BcSessionManager instance = new BcSessionManager();

    /**
     * All fields are public, so code can read or change them without the accessors. Several
     * fields, such as existingCpPhone, existingCpCompanyName, existingCpEmail, existingCpLogoUrl,
     * message and deviceSno, have a setter but no getter.
     */
    public String bcId, phoneBc, existingCpPhone, deviceToken, existingCpId, emailBc, message, userId,
            secretkey, saltkey, androidLogoUrl, phone1, latitude, longitude, existingCpCompanyName, kotakLive,
            pipe1Enabled, pipe3Enabled, equitasLive, existingCpEmail, existingCpLogoUrl, deviceSno,
            pipe2Enabled, iciciLive, newCpCompanyName, newCpId, newCpPhone, newCpEmail, minAmount, newCpLogoUrl,
            statusCode, maxAmount;

    /**
     * Only these six fields start as empty strings. Every other field stays null until its setter
     * runs or it is assigned directly, so getters such as getLatitude or getMaxAmount can return
     * null.
     */
    public BcSessionManager() {
        bcId = "";
        phoneBc = "";
        emailBc = "";
        userId = "";
        secretkey = "";
        saltkey = "";
    }

    /**
     * Returns whatever instance currently holds, so values set by one caller are seen by all. An
     * object made with the public constructor instead does not share them.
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

    /**
     * The limit is kept as text, so a caller that compares amounts has to parse it and handle null
     * or non-numeric values itself.
     */
    public void setMaxAmount(String maxAmount) {
        this.maxAmount = maxAmount;
    }

    public void setMinAmount(String minAmount) {
        this.minAmount = minAmount;
    }

    public void setNewCpCompanyName(String newCpCompanyName) {
        this.newCpCompanyName = newCpCompanyName;
    }

    public void setNewCpEmail(String newCpEmail) {
        this.newCpEmail = newCpEmail;
    }

    public void setNewCpId(String newCpId) {
        this.newCpId = newCpId;
    }

    public void setNewCpLogoUrl(String newCpLogoUrl) {
        this.newCpLogoUrl = newCpLogoUrl;
    }

    public void setNewCpPhone(String newCpPhone) {
        this.newCpPhone = newCpPhone;
    }

    public void setPhoneBc(String phoneBc) {
        this.phoneBc = phoneBc;
    }

    /**
     * Pipe switches are plain strings; what counts as enabled is decided by the code that reads
     * them.
     */
    public void setPipe1Enabled(String pipe1Enabled) {
        this.pipe1Enabled = pipe1Enabled;
    }

    public void setPipe2Enabled(String pipe2Enabled) {
        this.pipe2Enabled = pipe2Enabled;
    }

    public void setPipe3Enabled(String pipe3Enabled) {
        this.pipe3Enabled = pipe3Enabled;
    }

    public void setStatusCode(String statusCode) {
        this.statusCode = statusCode;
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

    public String getEmailBc() {
        return emailBc;
    }

    public String getMaxAmount() {
        return maxAmount;
    }

    public String getMinAmount() {
        return minAmount;
    }

    public String getExistingCpId() {
        return existingCpId;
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

    public void setDeviceSno(String deviceSno) {
        this.deviceSno = deviceSno;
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

    /**
     * Coordinates are stored as text with no range or format check.
     */
    public void setLatitude(String latitude) {
        this.latitude = latitude;
    }

    public void setLongitude(String longitude) {
        this.longitude = longitude;
    }

    public void setMessage(String message) {
        this.message = message;
    }


    /**
     * Key values are stored and returned unchanged; getSaltkey and getSecretkey give back empty
     * strings until these setters run.
     */
    public void setSaltkey(String saltkey) {
        this.saltkey = saltkey;
    }

    public void setSecretkey(String secretkey) {
        this.secretkey = secretkey;
    }

    public void setDeviceToken(String deviceToken) {
        this.deviceToken = deviceToken;
    }


    public void setEmailBc(String emailBc) {
        this.emailBc = emailBc;
    }

    public void setExistingCpCompanyName(String existingCpCompanyName) {
        this.existingCpCompanyName = existingCpCompanyName;
    }

    public void setExistingCpEmail(String existingCpEmail) {
        this.existingCpEmail = existingCpEmail;
    }

    public void setExistingCpLogoUrl(String existingCpLogoUrl) {
        this.existingCpLogoUrl = existingCpLogoUrl;
    }

    public void setExistingCpPhone(String existingCpPhone) {
        this.existingCpPhone = existingCpPhone;
    }

    /**
     * Unlike the other existingCp setters, this value also has a getter, getExistingCpId.
     */
    public void setExistingCpId(String existingCpId) {
        this.existingCpId = existingCpId;
    }
}
