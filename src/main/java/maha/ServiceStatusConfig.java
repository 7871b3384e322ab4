/*
 * Gson model of a service status reply: string codes under short keys, a device id and status
 * texts, and three live flags. The getters return the fields unchanged.
 */
package maha;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ServiceStatusConfig {

    /**
     * Short keys such as "BE" map to the code fields, whose values are kept as plain strings.
     */
    @Expose
    @SerializedName("BE")
    public String beCode;

    @Expose
    @SerializedName("CD")
    public String cdCode;

    @Expose
    @SerializedName("CW")
    public String cwCode;

    /**
     * Primitive booleans default to false, so a reply missing this key reads as not live.
     */
    @Expose
    @SerializedName("isicicilive")
    public boolean isIciciLive;

    @Expose
    @SerializedName("iskotaklive")
    public boolean isKotakLive;

    @Expose
    @SerializedName("isservicelive")
    public boolean isServiceLive;

    @Expose
    @SerializedName("MS")
    public String msCode;

    @Expose
    @SerializedName("deviceid")
    public String deviceId;

    @Expose
    @SerializedName("status")
    public String status;

    /**
     * The key "StatusCode" is matched exactly, case included.
     */
    @Expose
    @SerializedName("StatusCode")
    public String statusCode;



    public String getBeCode() {
        return beCode;
    }

    public String getCdCode() {
        return cdCode;
    }

    public String getCwCode() {
        return cwCode;
    }

    public boolean isIciciLive() {
        return isIciciLive;
    }

    public boolean isKotakLive() {
        return isKotakLive;
    }

    public boolean isServiceLive() {
        return isServiceLive;
    }

    public String getMsCode() {
        return msCode;
    }

    public String getDeviceId() {
        return deviceId;
    }

    public String getStatus() {
        return status;
    }

    public String getStatusCode() {
        return statusCode;
    }
}
