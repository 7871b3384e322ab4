package com.CyviVik.Activitys;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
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

/**
 * Moves money from the member's wallet to another member's, named by mobile (the "content"
 * extra fills it in when the screen comes from a scanned QR code).
 */
public class FundTransferActivity extends BaseActivity {

    private TextInputEditText edtMobile, edtAmount, edtTransPassword;
    private Button btnTransfer;
    private KProgressHUD hud;
    private String UserID, Password;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_fund_transfer);

        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setTitle(R.string.w_transfer_fund);

        edtMobile = (TextInputEditText) findViewById(R.id.edt_mobile);
        edtAmount = (TextInputEditText) findViewById(R.id.edt_amount);
        edtTransPassword = (TextInputEditText) findViewById(R.id.edt_trans_password);
        btnTransfer = (Button) findViewById(R.id.btn_submit);

        if (getIntent().getStringExtra("content") != null) {
            edtMobile.setText(getIntent().getStringExtra("content"));
        }

        HashMap<String, String> user = new PrefManager(this).getUserDetails();
        UserID = user.get("userId");
        Password = user.get("password");
        hud = KProgressHUD.create(this).setStyle(KProgressHUD.Style.SPIN_INDETERMINATE).setLabel("Please wait").setMaxProgress(100);

        btnTransfer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String mobile = edtMobile.getText().toString().trim();
                String amount = edtAmount.getText().toString().trim();
                String transPassword = edtTransPassword.getText().toString().trim();
                if (mobile.length() != 10) {
                    Toast.makeText(FundTransferActivity.this, "Enter valid Mobile Number", Toast.LENGTH_SHORT).show();
                } else if (amount.isEmpty()) {
                    Toast.makeText(FundTransferActivity.this, "Enter Amount", Toast.LENGTH_SHORT).show();
                } else if (transPassword.isEmpty()) {
                    Toast.makeText(FundTransferActivity.this, "Enter Transaction Password", Toast.LENGTH_SHORT).show();
                } else {
                    callAPITransfer(mobile, amount, transPassword);
                }
            }
        });
    }

    private void callAPITransfer(String mobile, String amount, String transPassword) {
        try {
            JSONObject parameter = new JSONObject();
            parameter.put("MethodName", "FundTransfer");
            parameter.put("UserID", UserID);
            parameter.put("Password", Password);
            parameter.put("ToMobile", mobile);
            parameter.put("Amount", amount);
            parameter.put("TransactionPassword", transPassword);

            HashMap<String, String> params = new HashMap<>();
            params.put("Request", parameter.toString());
            hud.show();
            execute(1, AppController.domainName, params, "fundTransfer");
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
                        setResult(RESULT_OK);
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
