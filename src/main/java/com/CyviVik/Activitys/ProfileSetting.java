/*
 * Shows the member's profile, read-only. onCreate binds six text views and sends one GetProfile
 * request through FormActivity. The reply arrives in onSuccess, which fills every view from the
 * first object of the answer. The views must be bound before send, because onSuccess writes to
 * them.
 */
package com.CyviVik.Activitys;

import android.os.Bundle;
import android.widget.TextView;

import com.CyviVik.R;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/** The member's details as the server holds them. */
public class ProfileSetting extends FormActivity {

    private TextView txtName, txtMobile, txtEmail, txtAddress, txtDob, txtMemberType;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setUpScreen(R.layout.activity_profile_setting, R.string.profile);

        txtName = findViewById(R.id.txt_name);
        txtMobile = findViewById(R.id.txt_mobile);
        txtEmail = findViewById(R.id.txt_email);
        txtAddress = findViewById(R.id.txt_address);
        txtDob = findViewById(R.id.txt_dob);
        txtMemberType = findViewById(R.id.txt_member_type);

        send("GetProfile", "getProfile");
    }

    @Override
    protected void onSuccess(JSONArray answer, String tag) throws JSONException {
        // Only the first element is read. An empty answer or any missing key makes org.json throw
        // JSONException, which onSuccess passes on to FormActivity.
        JSONObject obj = answer.getJSONObject(0);
        // First and last names are joined with one space into the single name placeholder.
        txtName.setText(getString(R.string.pf_profile_name, obj.getString("FirstName") + " " + obj.getString("LastName")));
        txtMobile.setText(getString(R.string.pf_profile_mobile, obj.getString("Mobile")));
        txtEmail.setText(getString(R.string.pf_profile_email, obj.getString("Email")));
        txtAddress.setText(getString(R.string.pf_profile_address, obj.getString("Address")));
        txtDob.setText(getString(R.string.pf_profile_dob, obj.getString("DateOfBirth")));
        txtMemberType.setText(getString(R.string.pf_profile_member_type, obj.getString("MemberTypeName")));
    }
}
