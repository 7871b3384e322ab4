/*
 * Checks the current, new and confirm fields, then sends ChangePassword through FormActivity.send.
 * The new password waits in a field between the click and the answer. onSuccess then writes it to
 * PrefManager before the default success dialog shows, so later requests built by send log in with
 * the new password.
 */
package com.CyviVik.Activitys;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.Toast;

import com.CyviVik.R;
import com.google.android.material.textfield.TextInputEditText;

import org.json.JSONArray;
import org.json.JSONException;

/** Changes the log-in password; the stored session takes the new one so later requests still log in. */
public class ChangePassword extends FormActivity {

    private TextInputEditText edtCurrent, edtNew, edtConfirm;
    private Button btnSubmit;
    /**
     * Set on every click, even one that then fails validation, so onSuccess stores whatever the
     * new field held at the last click.
     */
    private String newPassword;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setUpScreen(R.layout.activity_change_password, R.string.pf_change_password);

        edtCurrent = findViewById(R.id.edt_current);
        edtNew = findViewById(R.id.edt_new);
        edtConfirm = findViewById(R.id.edt_confirm);
        btnSubmit = findViewById(R.id.btn_submit);

        btnSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String current = edtCurrent.getText().toString().trim();
                newPassword = edtNew.getText().toString().trim();
                if (current.isEmpty() || newPassword.isEmpty()) {
                    Toast.makeText(ChangePassword.this, "Enter Current and New Password", Toast.LENGTH_SHORT).show();
                } else if (!newPassword.equals(edtConfirm.getText().toString().trim())) {
                    // The confirm field is trimmed like the others before comparing, so
                    // surrounding spaces never cause a mismatch.
                    Toast.makeText(ChangePassword.this, "New Password and Confirm Password do not match", Toast.LENGTH_SHORT).show();
                } else {
                    send("ChangePassword", "changePassword", "OldPassword", current, "NewPassword", newPassword);
                }
            }
        });
    }

    @Override
    protected void onSuccess(JSONArray answer, String tag) throws JSONException {
        // Saved before super.onSuccess because that dialog's Done ends the screen.
        prefManager.setPassword(newPassword);
        super.onSuccess(answer, tag);
    }
}
