package com.CyviVik.Activitys;

import android.os.Bundle;
import android.view.View;
import android.widget.ArrayAdapter;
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

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/** Opens a dispute on one of the member's recent recharges; the caller gets RESULT_OK once it is raised. */
public class RaiseDisputeActivity extends BaseActivity {

    private Spinner spinTransaction;
    private TextInputEditText edtReason;
    private Button btnSubmit;
    private KProgressHUD hud;
    private String UserID, Password;
    private ArrayList<String> transactionIds = new ArrayList<>();
    private ArrayList<String> transactionNames = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_raise_dispute);

        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setTitle(R.string.pf_dispute_settlement);

        spinTransaction = (Spinner) findViewById(R.id.spin_transaction);
        edtReason = (TextInputEditText) findViewById(R.id.edt_reason);
        btnSubmit = (Button) findViewById(R.id.btn_submit);

        HashMap<String, String> user = new PrefManager(this).getUserDetails();
        UserID = user.get("userId");
        Password = user.get("password");
        hud = KProgressHUD.create(this).setStyle(KProgressHUD.Style.SPIN_INDETERMINATE).setLabel("Please wait").setMaxProgress(100);

        transactionIds.add("");
        transactionNames.add("Select Transaction");
        spinTransaction.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_spinner_dropdown_item, transactionNames));

        btnSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (spinTransaction.getSelectedItemPosition() <= 0) {
                    Toast.makeText(RaiseDisputeActivity.this, "Select Transaction", Toast.LENGTH_SHORT).show();
                } else if (edtReason.getText().toString().trim().isEmpty()) {
                    Toast.makeText(RaiseDisputeActivity.this, "Enter Reason", Toast.LENGTH_SHORT).show();
                } else {
                    try {
                        JSONObject parameter = request("RaiseDispute");
                        parameter.put("TransactionID", transactionIds.get(spinTransaction.getSelectedItemPosition()));
                        parameter.put("Reason", edtReason.getText().toString().trim());
                        send(parameter, "raiseDispute");
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }
        });

        try {
            JSONObject parameter = request("GetRechargeHistory");
            parameter.put("PageNo", 1);
            send(parameter, "getTransactions");
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    private JSONObject request(String methodName) throws JSONException {
        JSONObject parameter = new JSONObject();
        parameter.put("MethodName", methodName);
        parameter.put("UserID", UserID);
        parameter.put("Password", Password);
        return parameter;
    }

    private void send(JSONObject parameter, String tag) {
        HashMap<String, String> params = new HashMap<>();
        params.put("Request", parameter.toString());
        hud.show();
        execute(1, AppController.domainName, params, tag);
    }

    @Override
    public void onResponseHandler(String response, String tag) {
        hud.dismiss();
        try {
            JSONArray arr = new JSONArray(response);
            JSONObject obj = arr.getJSONObject(0);
            if (!obj.getString("Status").equals("0")) {
                Toast.makeText(this, obj.getString("Error Description"), Toast.LENGTH_SHORT).show();
            } else if (tag.equals("getTransactions")) {
                for (int j = 0; j < arr.length(); j++) {
                    obj = arr.getJSONObject(j);
                    transactionIds.add(obj.getString("TransactionID"));
                    transactionNames.add(obj.getString("TransactionID") + " " + obj.getString("Narration")
                            + " \u20b9" + obj.getString("Amount"));
                }
                ((ArrayAdapter) spinTransaction.getAdapter()).notifyDataSetChanged();
            } else {
                Utility.getInstance().showDialogAlert(this, "Status", obj.getString("Description"), "Done", new DialoInterfaceClickListner() {
                    @Override
                    public void onclick(boolean isOk, String message) {
                        setResult(RESULT_OK);
                        finish();
                    }
                });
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
