package com.CyviVik.Activitys;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.Spinner;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;

import com.CyviVik.Controller.AppController;
import com.CyviVik.R;
import com.CyviVik.Utils.BaseActivity;
import com.CyviVik.Utils.DialoInterfaceClickListner;
import com.CyviVik.Utils.PrefManager;
import com.CyviVik.Utils.Utility;
import com.android.volley.VolleyError;
import com.google.android.material.textfield.TextInputEditText;
import com.kaopiz.kprogresshud.KProgressHUD;

import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/** Asks the upline for wallet money paid by the given mode; the request stays pending until approved. */
public class AddFundRequest extends BaseActivity {

    private TextInputEditText edtAmount, edtBankReference, edtRemark;
    private Spinner spinPaymentMode;
    private Button btnSubmit;
    private KProgressHUD hud;
    private String UserID, Password;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_fund_request);

        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setTitle(R.string.w_fund_request);

        edtAmount = (TextInputEditText) findViewById(R.id.edt_amount);
        spinPaymentMode = (Spinner) findViewById(R.id.spin_payment_mode);
        edtBankReference = (TextInputEditText) findViewById(R.id.edt_bank_reference);
        edtRemark = (TextInputEditText) findViewById(R.id.edt_remark);
        btnSubmit = (Button) findViewById(R.id.btn_submit);

        HashMap<String, String> user = new PrefManager(this).getUserDetails();
        UserID = user.get("userId");
        Password = user.get("password");
        hud = KProgressHUD.create(this).setStyle(KProgressHUD.Style.SPIN_INDETERMINATE).setLabel("Please wait").setMaxProgress(100);

        btnSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (edtAmount.getText().toString().trim().isEmpty()) {
                    Toast.makeText(AddFundRequest.this, "Enter Amount", Toast.LENGTH_SHORT).show();
                } else if (spinPaymentMode.getSelectedItemPosition() == 0) {
                    Toast.makeText(AddFundRequest.this, "Select Payment Mode", Toast.LENGTH_SHORT).show();
                } else if (edtBankReference.getText().toString().trim().isEmpty()) {
                    Toast.makeText(AddFundRequest.this, "Enter Bank Reference", Toast.LENGTH_SHORT).show();
                } else {
                    callAPIFundRequest();
                }
            }
        });
    }

    private void callAPIFundRequest() {
        try {
            JSONObject parameter = new JSONObject();
            parameter.put("MethodName", "AddFundRequest");
            parameter.put("UserID", UserID);
            parameter.put("Password", Password);
            parameter.put("Amount", edtAmount.getText().toString().trim());
            parameter.put("PaymentMode", spinPaymentMode.getSelectedItem().toString());
            parameter.put("BankReference", edtBankReference.getText().toString().trim());
            parameter.put("Remark", edtRemark.getText().toString().trim());

            HashMap<String, String> params = new HashMap<>();
            params.put("Request", parameter.toString());
            hud.show();
            execute(1, AppController.domainName, params, "addFundRequest");
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onResponseHandler(String response, String tag) {
        hud.dismiss();
        try {
            JSONObject obj = new JSONArray(response).getJSONObject(0);
            if (obj.getString("Status").equals("0")) {
                Utility.getInstance().showDialogAlert(this, "Status", obj.getString("Description"), "Done", new DialoInterfaceClickListner() {
                    @Override
                    public void onclick(boolean isOk, String message) {
                        finish();
                    }
                });
            } else {
                Toast.makeText(this, obj.getString("Error Description"), Toast.LENGTH_SHORT).show();
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onErrorHandler(VolleyError e, String tag) {
        hud.dismiss();
        Toast.makeText(this, R.string.w_server_not_responding, Toast.LENGTH_SHORT).show();
    }

    @Override
    public boolean onSupportNavigateUp() {
        finish();
        return true;
    }
}
