/*
 * Gson model for a reply holding StatusCode, Message and CustName. The getters return the fields
 * unchanged, and a key missing from the JSON leaves its field null.
 */
package maha;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class CustomerResponse {




    @SerializedName("StatusCode")
    @Expose
    public String statusCode;
    @SerializedName("Message")
    @Expose
    public String message;
    @SerializedName("CustName")
    @Expose
    public String custName;




    public String getCustName() {
        return custName;
    }



    public String getMessage() {
        return message;
    }



    public String getStatusCode() {
        return statusCode;
    }


}
