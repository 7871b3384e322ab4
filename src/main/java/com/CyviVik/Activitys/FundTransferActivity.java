/*
 * Checks the mobile, amount and transaction password, then sends FundTransfer through
 * FormActivity.send. The mobile field may be prefilled from the "content" intent extra. On success
 * the default Status dialog shows, and its Done sets RESULT_OK before finishing, so the screen
 * that started this one can tell a transfer went through.
 */
package com.CyviVik.Activitys;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.Toast;

import com.CyviVik.R;
import com.google.android.material.textfield.TextInputEditText;

/**
 * Moves money from the member's wallet to another member's, named by mobile (the "content"
 * extra fills it in when the screen comes from a scanned QR code).
 */
public class FundTransferActivity extends FormActivity {

    private TextInputEditText edtMobile, edtAmount, edtTransPassword;
    private Button btnTransfer;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setUpScreen(R.layout.activity_fund_transfer, R.string.w_transfer_fund);

        edtMobile = findViewById(R.id.edt_mobile);
        edtAmount = findViewById(R.id.edt_amount);
        edtTransPassword = findViewById(R.id.edt_trans_password);
        btnTransfer = findViewById(R.id.btn_submit);

        // Any non-null content is copied as it is; its length is checked against 10 only when the
        // user submits.
        if (getIntent().getStringExtra("content") != null) {
            edtMobile.setText(getIntent().getStringExtra("content"));
        }

        btnTransfer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String mobile = edtMobile.getText().toString().trim();
                String amount = edtAmount.getText().toString().trim();
                String transPassword = edtTransPassword.getText().toString().trim();
                // Exactly 10 characters after trimming is the only mobile check; digits are not
                // tested here.
                if (mobile.length() != 10) {
                    Toast.makeText(FundTransferActivity.this, "Enter valid Mobile Number", Toast.LENGTH_SHORT).show();
                } else if (amount.isEmpty()) {
                    Toast.makeText(FundTransferActivity.this, "Enter Amount", Toast.LENGTH_SHORT).show();
                } else if (transPassword.isEmpty()) {
                    Toast.makeText(FundTransferActivity.this, "Enter Transaction Password", Toast.LENGTH_SHORT).show();
                } else {
                    send("FundTransfer", "fundTransfer", "ToMobile", mobile, "Amount", amount,
                            "TransactionPassword", transPassword);
                }
            }
        });
    }

    @Override
    protected void onDone() {
        // Set before super.onDone because that finishes the screen. Leaving by back or up never
        // reaches here, so the result stays RESULT_CANCELED.
        setResult(RESULT_OK);
        super.onDone();
    }
}
