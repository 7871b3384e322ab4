/*
 * Adapts MoneyTransferActivity to the DMT 2 server by overriding its hooks for the URL, the
 * prefix, unwrapping the answer and storing the remitter.
 */
package com.CyviVik.dmt_2.Activity;

import com.CyviVik.Activitys.MoneyTransferActivity;
import com.CyviVik.Controller.AppController;
import com.CyviVik.dmt_2.Model.Dmt2RemitterDetails;
import com.google.gson.Gson;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * DMT 2 on AppController.domainDmt2, whose answers are {"statuscode":"TXN", "status":..., "data":{...}}.
 */
public class Dmt2Login extends MoneyTransferActivity {

    @Override
    protected String url() {
        return AppController.domainDmt2;
    }

    @Override
    protected String prefix() {
        return "DMT2";
    }

    @Override
    protected JSONObject data(String response) throws JSONException {
        JSONObject answer = new JSONObject(response);
        // Only "TXN" counts as success. For anything else, the server's status text is shown and
        // null is returned.
        if (answer.getString("statuscode").equals("TXN")) {
            return answer.getJSONObject("data");
        }
        showError(answer.getString("status"));
        return null;
    }

    @Override
    protected void keepRemitter(String data) {
        // dmt2RemitterData must be set first, because the remitter and the beneficiary list are
        // both taken from it.
        AppController.dmt2RemitterData = new Gson().fromJson(data, Dmt2RemitterDetails.DataBean.class);
        AppController.remitterDetail = AppController.dmt2RemitterData.getRemitter();
        AppController.beneficiaryList = AppController.dmt2RemitterData.getBeneficiary();
    }
}
