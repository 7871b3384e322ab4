/*
 * Drives an AEPS settlement screen. On creation it posts a checkbcid request to obtain the BC
 * registration id, then requests the wallet balance. On submit it posts an aeps2settlement request
 * with the entered amount and the chosen transfer type. Each request is a POST to
 * AppController.domainName with one "Request" parameter holding a JSON string of MethodName,
 * UserID, Password and call-specific fields. onResponseHandler switches on the same tag strings
 * passed to execute. bcId stays null until the validateMerchantAEPS reply sets it, and only that
 * reply starts the balance request.
 */
package com.CyviVik.aeps_pan_history;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import com.CyviVik.Controller.AppController;
import com.CyviVik.R;
import com.CyviVik.Utils.BaseFragment;
import com.CyviVik.Utils.DialoInterfaceClickListner;
import com.CyviVik.Utils.PrefManager;
import com.CyviVik.Utils.Utility;
import com.android.volley.Request;
import com.android.volley.VolleyError;
import com.google.android.material.textfield.TextInputEditText;
import com.kaopiz.kprogresshud.KProgressHUD;

import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class AEPSSAttlmentFragment extends BaseFragment implements View.OnClickListener {

    private RadioGroup rg_transferType;
    private TextInputEditText input_amount;
    private Button btn_Submit;
    private Button btn_cancel;
    private Context context;
    private HashMap<String, String> params;
    private HashMap<String, String> userDetails;
    /**
     * Rebuilt on every submit; it holds the JSON string posted as the Request parameter.
     */
    private JSONObject settlementParameter;
    private String amount;
    /**
     * Set to "0" or "1" by checkSelected just before submitting.
     */
    private String settlementType;
    /**
     * arr and obj are reused by every response branch; each reply overwrites them.
     */
    private JSONArray arr;
    private JSONObject obj;
    private String requestURL;
    private String UserID;
    private String Password;
    private TextView txtWalletBal;
    private String bcId;
    /**
     * One progress indicator, shown before a request and dismissed in both handlers;
     * getInstruction replaces the one built in setHud.
     */
    private KProgressHUD hud;

    @Override
    public void onErrorResponseHandler(VolleyError err) {
        // Every network failure gets the same message; the request tag is not examined.
        hud.dismiss();
        showToast(getString(R.string.w_server_not_responding));
    }

    @Override
    public void onResponseHandler(String res, String tag) {
        hud.dismiss();
        switch (tag) {
            case "aeps2settlementRes":
                try {
                    arr = new JSONArray(res);
                    obj = arr.getJSONObject(0);
                    if (obj.getString("Status").equalsIgnoreCase("0")) {

                        String description = obj.getString("Description");

                        JSONObject jsonObject = new JSONObject(description);

                        Utility.getInstance().showDialogAlert(getActivity(), "Status", jsonObject.getString("Result"), "Done", new DialoInterfaceClickListner() {
                            @Override
                            public void onclick(boolean isOk, String value) {
                                // Any button closes the host activity; isOk is ignored.
                                getActivity().finish();
                            }
                        });

                    } else {

                        // The failure text is read from the key "Error Description", which
                        // contains a space.
                        Toast.makeText(context, "" + obj.getString("Error Description"), Toast.LENGTH_SHORT).show();
                    }
                } catch (Exception e) {
                    // Catching Exception turns both parse errors and missing keys into a toast
                    // showing the exception message.
                    showToast(e.getMessage());
                }

                break;
            case "getWalletBalance":
                try {
                    arr = new JSONArray(res);

                    obj = arr.getJSONObject(0);

                    if (obj.getString("Status").equalsIgnoreCase("0")) {
                        // The balance is shown exactly as returned; any non-zero status shows "0".
                        txtWalletBal.setText(obj.getString("Balance"));
                    } else {
                        txtWalletBal.setText("0");
                    }

                } catch (Exception e) {
                    showToast(e.getMessage());
                }
                break;

            case "validateMerchantAEPS":
                try {
                    arr = new JSONArray(res);
                    obj = arr.getJSONObject(0);
                    if (obj.getString("Status").equalsIgnoreCase("0")) {

                        String description = obj.getString("Description");

                        JSONArray jsonArray = new JSONArray(description);

                        JSONObject object = jsonArray.getJSONObject(0);
                        // Stored for CallAPISubmit, which sends it as BC_Id.
                        bcId = object.getString("BCRegistrationId");

                        // The balance request is chained here, so the balance appears only after
                        // two round trips.
                        getBalance();
                    } else {

                        Toast.makeText(context, "" + obj.getString("Error Description"), Toast.LENGTH_SHORT).show();
                    }
                } catch (JSONException e) {
                    // Only JSONException is caught here; a failure leaves bcId null and skips the
                    // balance request.
                    e.printStackTrace();
                }
                break;

        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View fragView = inflater.inflate(R.layout.layout_sattlement, container, false);
        // bindView fills context, credentials and views that the handlers use, so it must run
        // before getInstruction sends the first request.
        bindView(fragView);
        getInstruction();
        return fragView;
    }

    private void getBalance() {
        try {
            JSONObject parameter = new JSONObject();
            parameter.put("MethodName", "getaeps2balance");
            parameter.put("UserID", UserID);
            parameter.put("Password", Password);

            params = new HashMap<>();
            params.put("Request", parameter.toString());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // The handlers dismiss this indicator whether the request succeeds or fails.
        hud.show();
        execute(Request.Method.POST, requestURL, params, "getWalletBalance");
    }

    private void bindView(View fragView) {
        txtWalletBal = fragView.findViewById(R.id.txtWalletBal);
        input_amount = fragView.findViewById(R.id.input_amount);
        btn_cancel = fragView.findViewById(R.id.btn_cancel);
        btn_Submit = fragView.findViewById(R.id.mobilerecharge);
        // The host activity serves as context for toasts, PrefManager and the progress indicator.
        context = getActivity();

        PrefManager prefManager = new PrefManager(context);

        requestURL = AppController.domainName;

        userDetails = prefManager.getUserDetails();

        // Stored credentials are sent with every request; a missing key yields null.
        UserID = userDetails.get("userId");
        Password = userDetails.get("password");

        rg_transferType = fragView.findViewById(R.id.rg_transferType);
        setHud();

        btn_cancel.setOnClickListener(this);
        btn_Submit.setOnClickListener(this);

    }

    private void setHud() {
        hud = KProgressHUD.create(context)
                .setStyle(KProgressHUD.Style.SPIN_INDETERMINATE)
                .setLabel("Please wait")
                .setMaxProgress(100);

        hud.setProgress(90);
    }

    /**
     * Submit checks the transfer type before the amount, so with both missing only "Select Wallet
     * Type" is shown.
     */
    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.btn_cancel) {

            getActivity().finish();

        } else if (v.getId() == R.id.mobilerecharge) {

            if (checkSelected()) {

                if (checkEmpty()) {

                    CallAPISubmit();

                } else {
                    showToast("Enter valid Amount");
                }
            } else {
                showToast("Select Wallet Type");
            }
        }
    }

    private void CallAPISubmit() {
        try {
            // The amount is sent as trimmed text with no numeric check, so "  500 " becomes "500".
            amount = input_amount.getText().toString().trim();
            settlementParameter = new JSONObject();
            settlementParameter.put("MethodName", "aeps2settlement");
            settlementParameter.put("UserID", UserID);
            settlementParameter.put("Password", Password);

            settlementParameter.put("BC_Id", bcId);
            settlementParameter.put("Amount", amount);
            settlementParameter.put("SettlementType", settlementType);


            params = new HashMap<>();
            params.put("Request", settlementParameter.toString());

        } catch (JSONException e) {
            e.printStackTrace();
        }

        execute(Request.Method.POST, requestURL, params, "aeps2settlementRes");
    }

    /**
     * Returns true only for non-blank text: "   " gives false, while any visible text such as
     * "abc" passes.
     */
    private boolean checkEmpty() {
        if (!input_amount.getText().toString().isEmpty())
            if (input_amount.getText().toString().trim().length() > 0)
                return true;
            else
                return false;
        else
            return false;
    }

    private void showToast(String message) {
        Toast.makeText(context, "" + message, Toast.LENGTH_SHORT).show();
    }

    private boolean checkSelected() {

        // getCheckedRadioButtonId returns -1 when nothing is checked, so a positive id means a
        // button is selected.
        int selectedId = rg_transferType.getCheckedRadioButtonId();
        if (selectedId > 0) {

            // rb_eWallet maps to "0" and any other selected button to "1"; the result is kept in
            // settlementType.
            if (selectedId == R.id.rb_eWallet) {

                settlementType = "0";

            } else {

                settlementType = "1";
            }

            return true;

        } else {
            return false;
        }
    }

    private void getInstruction() {

        // Uses its own local params and url and reads the credentials again from PrefManager,
        // independent of the fields.
        HashMap<String, String> params = new HashMap<>();
        String url = AppController.domainName;
        try {
            hud = KProgressHUD.create(getActivity()).setStyle(KProgressHUD.Style.SPIN_INDETERMINATE).setLabel("Please wait").setMaxProgress(100);
            hud.setProgress(120);

            PrefManager manager = new PrefManager(getActivity());

            HashMap<String, String> hashMap = manager.getUserDetails();

            String userId = hashMap.get("userId");
            String password = hashMap.get("password");


            JSONObject parameter = new JSONObject();

            parameter.put("MethodName", "checkbcid");

            parameter.put("UserID", userId);

            parameter.put("Password", password);

            params.put("Request", parameter.toString());

        } catch (Exception e) {
            e.printStackTrace();
        }
        hud.show();
        // The reply handled under this tag sets bcId and then calls getBalance.
        execute(Request.Method.POST, url, params, "validateMerchantAEPS");
    }
}
