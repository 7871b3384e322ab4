package com.CyviVik.Activitys;

import android.os.Bundle;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;

import com.CyviVik.Controller.AppController;
import com.CyviVik.R;
import com.CyviVik.Utils.BaseActivity;
import com.CyviVik.Utils.PrefManager;
import com.android.volley.VolleyError;
import com.kaopiz.kprogresshud.KProgressHUD;

import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/** The member's details as the server holds them. */
public class ProfileSetting extends BaseActivity {

    private TextView txtName, txtMobile, txtEmail, txtAddress, txtDob, txtMemberType;
    private KProgressHUD hud;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_profile_setting);

        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setTitle(R.string.profile);

        txtName = (TextView) findViewById(R.id.txt_name);
        txtMobile = (TextView) findViewById(R.id.txt_mobile);
        txtEmail = (TextView) findViewById(R.id.txt_email);
        txtAddress = (TextView) findViewById(R.id.txt_address);
        txtDob = (TextView) findViewById(R.id.txt_dob);
        txtMemberType = (TextView) findViewById(R.id.txt_member_type);
        hud = KProgressHUD.create(this).setStyle(KProgressHUD.Style.SPIN_INDETERMINATE).setLabel("Please wait").setMaxProgress(100);

        try {
            HashMap<String, String> user = new PrefManager(this).getUserDetails();
            JSONObject parameter = new JSONObject();
            parameter.put("MethodName", "GetProfile");
            parameter.put("UserID", user.get("userId"));
            parameter.put("Password", user.get("password"));

            HashMap<String, String> params = new HashMap<>();
            params.put("Request", parameter.toString());
            hud.show();
            execute(1, AppController.domainName, params, "getProfile");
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
                txtName.setText(getString(R.string.pf_profile_name, obj.getString("FirstName") + " " + obj.getString("LastName")));
                txtMobile.setText(getString(R.string.pf_profile_mobile, obj.getString("Mobile")));
                txtEmail.setText(getString(R.string.pf_profile_email, obj.getString("Email")));
                txtAddress.setText(getString(R.string.pf_profile_address, obj.getString("Address")));
                txtDob.setText(getString(R.string.pf_profile_dob, obj.getString("DateOfBirth")));
                txtMemberType.setText(getString(R.string.pf_profile_member_type, obj.getString("MemberTypeName")));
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
