/*
 * Checks that both pin fields are filled and sends ChangePin through FormActivity.send, which adds
 * the session's UserID and Password. Unlike ChangePassword, there is no confirm field and nothing
 * is stored locally on success. The default dialog shows the server's Description, and Done ends
 * the screen.
 */
package com.CyviVik.Activitys;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.Toast;

import com.CyviVik.R;
import com.google.android.material.textfield.TextInputEditText;

/** Changes the transaction password (pin) that fund transfers ask for. */
public class ChangePin extends FormActivity {

    private TextInputEditText edtCurrent, edtNew;
    private Button btnSubmit;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setUpScreen(R.layout.activity_change_pin, R.string.pf_change_pin);

        edtCurrent = findViewById(R.id.edt_current);
        edtNew = findViewById(R.id.edt_new);
        btnSubmit = findViewById(R.id.btn_submit);

        btnSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String current = edtCurrent.getText().toString().trim();
                String newPin = edtNew.getText().toString().trim();
                if (current.isEmpty() || newPin.isEmpty()) {
                    Toast.makeText(ChangePin.this, "Enter Current and New Pin", Toast.LENGTH_SHORT).show();
                } else {
                    // Pins go as trimmed text with no length or digit check here, so the server
                    // decides whether the new pin is valid.
                    send("ChangePin", "changePin", "OldPin", current, "NewPin", newPin);
                }
            }
        });
    }
}
