/*
 * Checks the two fields, then posts GetLoginDetails with AppType "B2B" to AppController.domainName
 * through an anonymous BaseLoginActivity whose handlers call back into this screen. A Status "0"
 * answer is stored with PrefManager.createUserDetails, together with the typed user id and
 * password and the token given to the handler, and MainActivity then replaces this screen.
 * FormActivity and MoneyTransferActivity later read that stored id and password for every request.
 * Failures show as a snackbar on login_root.
 */
package com.CyviVik.Activitys;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.CyviVik.Controller.AppController;
import com.CyviVik.R;
import com.CyviVik.Utils.BaseLoginActivity;
import com.CyviVik.Utils.PrefManager;
import com.android.volley.Request;
import com.android.volley.VolleyError;
import com.google.android.material.snackbar.Snackbar;
import com.google.android.material.textfield.TextInputEditText;
import com.kaopiz.kprogresshud.KProgressHUD;

import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The launcher: logs a member in with user id or mobile and password (GetLoginDetails), stores
 * the session and opens MainActivity; "sign up" opens SignupActivity for a new member.
 */
public class LoginActivity extends AppCompatActivity {

    private TextInputEditText editUserId, editPassword;
    private KProgressHUD hud;
    private PrefManager prefManager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);

        prefManager = new PrefManager(getApplicationContext());
        editUserId = findViewById(R.id.input_user_id);
        editPassword = findViewById(R.id.input_pass);
        hud = KProgressHUD.create(this)
                .setStyle(KProgressHUD.Style.SPIN_INDETERMINATE)
                .setLabel("Please wait")
                .setMaxProgress(100);

        Button btnLogin = findViewById(R.id.btn_login);
        btnLogin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String userId = editUserId.getText().toString().trim();
                String password = editPassword.getText().toString().trim();
                // The user id is checked first, so only the first empty field gets an error, and
                // the error is shown on the field itself rather than as a toast.
                if (TextUtils.isEmpty(userId)) {
                    editUserId.setError("Enter User ID or Mobile Number");
                } else if (TextUtils.isEmpty(password)) {
                    editPassword.setError("Password can't be blank");
                } else {
                    callAPILogin(userId, password);
                }
            }
        });

        TextView txtSignUp = findViewById(R.id.txt_sign_up);
        txtSignUp.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(LoginActivity.this, SignupActivity.class);
                // regBy "Self" marks a member signing up alone; MemberDownlineActivity opens the
                // same screen with "Member".
                intent.putExtra("regBy", "Self");
                startActivity(intent);
            }
        });
    }

    /**
     * userId and password are final because the anonymous handler saves them in the session on
     * success. The stored user id is whatever was typed, whether a user id or a mobile.
     */
    private void callAPILogin(final String userId, final String password) {
        HashMap<String, String> params = new HashMap<>();
        try {
            JSONObject jObjectLoginData = new JSONObject();
            jObjectLoginData.put("MethodName", "GetLoginDetails");
            jObjectLoginData.put("UserID", userId);
            jObjectLoginData.put("Password", password);
            jObjectLoginData.put("AppType", "B2B");
            params.put("Request", jObjectLoginData.toString());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        hud.show();

        // The handler object exists only to run execute and receive its callbacks. Its
        // onResponseHandler also receives a token, which is saved with the session.
        new BaseLoginActivity() {
            @Override
            public void onResponseHandler(String response, String token, String tag) {
                hud.dismiss();
                try {
                    JSONObject obj = new JSONArray(response).getJSONObject(0);
                    if (obj.getString("Status").equals("0")) {
                        // Fields are read by name with getString, so a missing field throws
                        // JSONException. That exception is only logged: the HUD is already
                        // dismissed, nothing is stored and the screen stays. The two empty strings
                        // fill createUserDetails parameters that this answer does not supply.
                        prefManager.createUserDetails(obj.getString("FirstName"), obj.getString("Mobile"),
                                obj.getString("PackageID"), obj.getString("MemberID"),
                                obj.getString("Email"), obj.getString("LastName"),
                                obj.getString("Address"), userId, password,
                                obj.getString("DateOfBirth"), "", "", obj.getString("MemberTypeID"), token);
                        Toast.makeText(LoginActivity.this, "Login Successfully", Toast.LENGTH_SHORT).show();
                        Intent intent = new Intent(LoginActivity.this, MainActivity.class);
                        LoginActivity.this.startActivity(intent);
                        // finish removes the login screen, so back from MainActivity does not
                        // return to it.
                        finish();
                    } else {
                        Snackbar.make(findViewById(R.id.login_root), obj.getString("Error Description"), Snackbar.LENGTH_LONG).show();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onErrorHandler(VolleyError e, String tag) {
                hud.dismiss();
                // Every Volley error, not only a connection failure, gets this same message.
                Snackbar.make(findViewById(R.id.login_root), "Connection Problem.Please try again later.", Snackbar.LENGTH_LONG).show();
            }
        }.execute(Request.Method.POST, AppController.domainName, params, "getLogin");
    }
}
