/*
 * Supplies MoneyTransferActivity with the DMR service: its server, the "DMR" method prefix and how
 * its answers are read. data takes the first object of the answer array and returns it when Status
 * is "0". Otherwise it shows that object's Error Description and returns null, which makes the
 * caller skip the step. keepRemitter parses a successful remitter answer with Gson into the shared
 * AppController remitter and beneficiary fields.
 */
package com.CyviVik.Activitys;

import com.CyviVik.Controller.AppController;
import com.CyviVik.Models.RemitterDetails;
import com.google.gson.Gson;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Money transfer on AppController.DMR_Url, whose answers are the app's lists: [{"Status":"0", ...}].
 */
public class DMRLogin extends MoneyTransferActivity {

    @Override
    protected String url() {
        return AppController.DMR_Url;
    }

    @Override
    protected String prefix() {
        return "DMR";
    }

    @Override
    protected JSONObject data(String response) throws JSONException {
        JSONObject first = new JSONArray(response).getJSONObject(0);
        if (first.getString("Status").equals("0")) {
            return first;
        }
        showError(first.getString("Error Description"));
        return null;
    }

    @Override
    protected void keepRemitter(String data) {
        RemitterDetails details = new Gson().fromJson(data, RemitterDetails.class);
        AppController.remitterDetail = details.getRemitter();
        AppController.beneficiaryList = details.getBeneficiary();
    }
}
