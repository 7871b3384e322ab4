/*
 * Gson-mapped holder for one configuration response: each public field is filled from the JSON key
 * named in its @SerializedName, and the getters hand the same values back unchanged. Flags arrive
 * as boxed Booleans, while amounts, identifiers, contact details and logo URLs arrive as Strings,
 * so callers must convert and null-check them themselves. Nothing here validates, defaults or
 * shares state. An instance holds whatever the last deserialization put into it.
 */
package maha;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class AppConfig {
    /**
     * Boxed Boolean rather than boolean, so a response without the "pipe2" key leaves this null,
     * and unboxing it in a condition would then throw a NullPointerException; the other Boolean
     * flags behave the same way.
     */
    @Expose
    @SerializedName("pipe2")
    public Boolean pipe2Enabled;
    @Expose
    @SerializedName("isicicilive")
    public Boolean isIciciLive;
    @Expose
    @SerializedName("isequitaslive")
    public Boolean isEquitasLive;

    @Expose
    @SerializedName("iskotaklive")
    public Boolean isKotakLive;

    @Expose
    @SerializedName("pipe1")
    public Boolean pipe1Enabled;
    @Expose
    @SerializedName("pipe3")
    public Boolean pipe3Enabled;
    @Expose
    @SerializedName("PhoneBc")
    public String phoneBc;
    @Expose
    @SerializedName("EmailidBc")
    public String emailBc;
    @Expose
    @SerializedName("miniamt")
    public String minAmount;
    @Expose
    @SerializedName("maxamt")
    public String maxAmount;
    /**
     * The JSON key is spelled "exstingcpid", unlike the "existingcp..." keys that follow. The
     * mapping has to keep that exact spelling or this field stays null.
     */
    @Expose
    @SerializedName("exstingcpid")
    public String existingCpId;
    @Expose
    @SerializedName("existingcpphone")
    public String existingCpPhone;
    @Expose
    @SerializedName("existingcpemail")
    public String existingCpEmail;
    @Expose
    @SerializedName("existingcplogourl")
    public String existingCpLogoUrl;
    @Expose
    @SerializedName("bc_id")
    public String bcId;
    @Expose
    @SerializedName("existingcpcompanyname")
    public String existingCpCompanyName;
    @Expose
    @SerializedName("androidlogourl")
    public String androidLogoUrl;
    /**
     * The newcp... keys mirror the existingcp... set key for key, so each existing contact value
     * has a matching new one.
     */
    @Expose
    @SerializedName("newcpid")
    public String newCpId;
    @Expose
    @SerializedName("newcpphone")
    public String newCpPhone;
    @Expose
    @SerializedName("newcpemail")
    public String newCpEmail;
    @Expose
    @SerializedName("newcplogourl")
    public String newCpLogoUrl;
    @Expose
    @SerializedName("newcpcompanyname")
    public String newCpCompanyName;
    @Expose
    @SerializedName("UserId")
    public String userId;
    @Expose
    @SerializedName("deviceid")
    public String deviceId;
    @Expose
    @SerializedName("Message")
    public String message;
    @Expose
    @SerializedName("device_sno")
    public String deviceSno;
    /**
     * saltkey and secretkey are taken from the response as plain strings and are reachable both
     * through public fields and through getters.
     */
    @Expose
    @SerializedName("saltkey")
    public String saltkey;
    @Expose
    @SerializedName("secretkey")
    public String secretkey;
    /**
     * Held as text, not a number, so a code such as "001" keeps its leading zeros.
     */
    @Expose
    @SerializedName("StatusCode")
    public String statusCode;

    public String getAndroidLogoUrl() {
        return androidLogoUrl;
    }

    public String getDeviceSno() {
        return deviceSno;
    }

    public String getDeviceId() {
        return deviceId;
    }

    public String getEmailBc() {
        return emailBc;
    }

    public String getExistingCpCompanyName() {
        return existingCpCompanyName;
    }

    public String getExistingCpEmail() {
        return existingCpEmail;
    }

    public String getExistingCpLogoUrl() {
        return existingCpLogoUrl;
    }

    public String getExistingCpPhone() {
        return existingCpPhone;
    }

    public String getExistingCpId() {
        return existingCpId;
    }

    /**
     * Returns the raw Boolean, which may be null, not a primitive boolean.
     */
    public Boolean isEquitasLive() {
        return isEquitasLive;
    }

    public Boolean isIciciLive() {
        return isIciciLive;
    }

    public Boolean isKotakLive() {
        return isKotakLive;
    }

    public String getMaxAmount() {
        return maxAmount;
    }

    public String getMinAmount() {
        return minAmount;
    }

    public String getBcId() {
        return bcId;
    }

    public String getMessage() {
        return message;
    }

    public String getSaltkey() {
        return saltkey;
    }

    public String getSecretkey() {
        return secretkey;
    }

    public String getStatusCode() {
        return statusCode;
    }

    public String getUserId() {
        return userId;
    }


    public String getNewCpCompanyName() {
        return newCpCompanyName;
    }

    public String getNewCpEmail() {
        return newCpEmail;
    }

    public String getNewCpId() {
        return newCpId;
    }

    public String getNewCpLogoUrl() {
        return newCpLogoUrl;
    }

    public String getNewCpPhone() {
        return newCpPhone;
    }

    public String getPhoneBc() {
        return phoneBc;
    }

    public Boolean isPipe1Enabled() {
        return pipe1Enabled;
    }

    public Boolean isPipe2Enabled() {
        return pipe2Enabled;
    }

    public Boolean isPipe3Enabled() {
        return pipe3Enabled;
    }
}
