/*
 * Validates the applicant form, sends one PanCouponRequest with the member's stored login, and
 * shows the result. The progress HUD is shown just before the request and dismissed first in both
 * handlers, so it never outlives an answer. On success the form is cleared, so another purchase
 * starts from empty fields.
 */
package com.CyviVik.pan;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import com.CyviVik.Controller.AppController;
import com.CyviVik.R;
import com.CyviVik.Utils.BaseActivity;
import com.CyviVik.Utils.DialoInterfaceClickListner;
import com.CyviVik.Utils.PrefManager;
import com.CyviVik.Utils.Utility;
import com.android.volley.Request;
import com.android.volley.VolleyError;
import com.kaopiz.kprogresshud.KProgressHUD;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.HashMap;

/**
 * PAN card: the member buys PAN coupons for an applicant; the server charges the wallet per coupon.
 */
public class PANActivity extends BaseActivity {

    private EditText edtApplicantName, edtMobile, edtQuantity;
    private KProgressHUD hud;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pan);
        edtApplicantName = findViewById(R.id.edt_applicant_name);
        edtMobile = findViewById(R.id.edt_pan_mobile);
        edtQuantity = findViewById(R.id.edt_quantity);
        hud = KProgressHUD.create(this)
                .setStyle(KProgressHUD.Style.SPIN_INDETERMINATE)
                .setLabel("Please wait")
                .setMaxProgress(100);
        hud.setProgress(120);

        findViewById(R.id.btn_apply).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Checks run in order and stop at the first failure: an empty name, then a mobile
                // that is not exactly 10 characters, then an empty quantity. The trimmed values
                // are what gets sent.
                String name = edtApplicantName.getText().toString().trim();
                String mobile = edtMobile.getText().toString().trim();
                String quantity = edtQuantity.getText().toString().trim();
                if (name.isEmpty()) {
                    Toast.makeText(PANActivity.this, R.string.pan_enter_name, Toast.LENGTH_SHORT).show();
                } else if (mobile.length() != 10) {
                    Toast.makeText(PANActivity.this, R.string.dmt_enter_mobile, Toast.LENGTH_SHORT).show();
                } else if (quantity.isEmpty()) {
                    Toast.makeText(PANActivity.this, R.string.pan_enter_quantity, Toast.LENGTH_SHORT).show();
                } else {
                    apply(name, mobile, quantity);
                }
            }
        });
    }

    private void apply(String name, String mobile, String quantity) {
        HashMap<String, String> user = new PrefManager(this).getUserDetails();
        HashMap<String, String> params = new HashMap<>();
        try {
            JSONObject parent = new JSONObject();
            parent.put("MethodName", "PanCouponRequest");
            // The login is read from PrefManager on each tap. A value that was never stored is
            // left out of the request, because JSONObject.put with null removes the key.
            parent.put("UserID", user.get("userId"));
            parent.put("Password", user.get("password"));
            parent.put("ApplicantName", name);
            parent.put("Mobile", mobile);
            // Quantity is sent as the typed string, not as a number.
            parent.put("Quantity", quantity);
            params.put("Request", parent.toString());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // Shown after the request body is built, so the HUD is dismissed by whichever handler
        // answers.
        hud.show();
        execute(Request.Method.POST, AppController.domainName, params, "panCoupon");
    }

    @Override
    public void onResponseHandler(String response, String tag) {
        hud.dismiss();
        try {
            // Only the first element of the answer array is read. An empty array throws and ends
            // in the catch with nothing shown.
            JSONObject first = new JSONArray(response).getJSONObject(0);
            // Status "0" means success, with its text in Message; any other status carries its
            // text in Error Description.
            if (first.getString("Status").equals("0")) {
                edtApplicantName.setText("");
                edtMobile.setText("");
                edtQuantity.setText("");
                Utility.getInstance().showDialogAlert(this, getString(R.string.dmt_success), first.getString("Message"), "OK",
                        new DialoInterfaceClickListner() {
                            @Override
                            public void onclick(boolean isOk, String value) {
                            }
                        });
            } else {
                Toast.makeText(this, first.getString("Error Description"), Toast.LENGTH_LONG).show();
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onErrorHandler(VolleyError e, String tag) {
        hud.dismiss();
        // Every network failure gets the same generic message; the error's details are not shown.
        Toast.makeText(this, R.string.dmt_network_error, Toast.LENGTH_LONG).show();
    }

    @Override
    public boolean onSupportNavigateUp() {
        finish();
        return true;
    }
}
