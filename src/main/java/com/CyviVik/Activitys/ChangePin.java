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

/** Changes the transaction password (pin) that fund transfers ask for. */
public class ChangePin extends BaseActivity {

    private TextInputEditText edtCurrent, edtNew;
    private Button btnSubmit;
    private KProgressHUD hud;
    private PrefManager prefManager;
    private String newPin;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_change_pin);

        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setTitle(R.string.pf_change_pin);

        edtCurrent = (TextInputEditText) findViewById(R.id.edt_current);
        edtNew = (TextInputEditText) findViewById(R.id.edt_new);
        btnSubmit = (Button) findViewById(R.id.btn_submit);
        prefManager = new PrefManager(this);
        hud = KProgressHUD.create(this).setStyle(KProgressHUD.Style.SPIN_INDETERMINATE).setLabel("Please wait").setMaxProgress(100);

        btnSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String current = edtCurrent.getText().toString().trim();
                newPin = edtNew.getText().toString().trim();
                if (current.isEmpty() || newPin.isEmpty()) {
                    Toast.makeText(ChangePin.this, "Enter Current and New Pin", Toast.LENGTH_SHORT).show();
                } else {
                    callAPIChangePin(current);
                }
            }
        });
    }

    private void callAPIChangePin(String current) {
        try {
            HashMap<String, String> user = prefManager.getUserDetails();
            JSONObject parameter = new JSONObject();
            parameter.put("MethodName", "ChangePin");
            parameter.put("UserID", user.get("userId"));
            parameter.put("Password", user.get("password"));
            parameter.put("OldPin", current);
            parameter.put("NewPin", newPin);

            HashMap<String, String> params = new HashMap<>();
            params.put("Request", parameter.toString());
            hud.show();
            execute(1, AppController.domainName, params, "changePin");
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
