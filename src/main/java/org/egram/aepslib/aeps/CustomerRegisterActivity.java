/*
 * Collects a new customer's name and opens the OTP screen in customer mode. It passes along the
 * name, the mobile from the edit_mobile_verify extra and the TransactionType extra. The mobile is
 * also shown in the heading.
 */
package org.egram.aepslib.aeps;

import android.content.Intent;
import android.os.Bundle;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import org.egram.aepslib.R;

import maha.AlertHelper;
import maha.DialogConstants;

/**
 * Registration of a customer the mobile check did not find (the server has sent an OTP to that
 * mobile): takes the customer's name and goes on to the OTP screen ("CustOtp"), which registers
 * the customer and opens the transaction.
 */
public class CustomerRegisterActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_customer_register);
        String mobile = getIntent().getStringExtra("edit_mobile_verify");
        ((TextView) findViewById(R.id.at_register_mobile)).setText(getString(R.string.at_register_mobile, mobile));
        EditText name = findViewById(R.id.at_register_name);
        findViewById(R.id.at_register_submit).setOnClickListener(v -> {
            String customerName = name.getText().toString().trim();
            // The name must start with a letter and have at least three characters of letters,
            // spaces or dots. "Ram" passes, while "Al" and ".Ab" fail. A failed check only shows a
            // snackbar.
            if (!customerName.matches("[A-Za-z][A-Za-z .]{2,}")) {
                new AlertHelper().showSnackBar(findViewById(R.id.at_register_root), getString(R.string.at_invalid_name),
                        DialogConstants.snackBarColorId);
                return;
            }
            Intent intent = new Intent(this, OtpTestingActivity.class);
            intent.putExtra("Activity", "CustOtp");
            intent.putExtra("TransactionType", getIntent().getStringExtra("TransactionType"));
            intent.putExtra("edit_mobile_verify", mobile);
            intent.putExtra("customerName", customerName);
            // This activity finishes right after starting the next one. FORWARD_RESULT passes any
            // result the OTP screen sets back to whoever started this activity.
            intent.addFlags(Intent.FLAG_ACTIVITY_FORWARD_RESULT);
            startActivity(intent);
            finish();
            new AlertHelper().applyTransition(this);
        });
    }
}
