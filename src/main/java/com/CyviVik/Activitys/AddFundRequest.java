/*
 * Validates a fund request form and sends it as the AddFundRequest method through
 * FormActivity.send, which adds the session's log-in and shows the HUD. The checks run in order:
 * amount, payment mode, bank reference. Only the first missing field is reported, and the remark
 * may be empty. On a "Status" "0" answer, FormActivity's default dialog shows the server's
 * Description, and its Done ends the screen.
 */
package com.CyviVik.Activitys;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.Spinner;
import android.widget.Toast;

import com.CyviVik.R;
import com.google.android.material.textfield.TextInputEditText;

/** Asks the upline for wallet money paid by the given mode; the request stays pending until approved. */
public class AddFundRequest extends FormActivity {

    private TextInputEditText edtAmount, edtBankReference, edtRemark;
    private Spinner spinPaymentMode;
    private Button btnSubmit;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setUpScreen(R.layout.activity_add_fund_request, R.string.w_fund_request);

        edtAmount = findViewById(R.id.edt_amount);
        spinPaymentMode = findViewById(R.id.spin_payment_mode);
        edtBankReference = findViewById(R.id.edt_bank_reference);
        edtRemark = findViewById(R.id.edt_remark);
        btnSubmit = findViewById(R.id.btn_submit);

        btnSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (edtAmount.getText().toString().trim().isEmpty()) {
                    Toast.makeText(AddFundRequest.this, "Enter Amount", Toast.LENGTH_SHORT).show();
                } else if (spinPaymentMode.getSelectedItemPosition() == 0) {
                    // Reached while the spinner is still at position 0, which this check treats as
                    // no payment mode chosen, so the first entry of its list is never sent as a
                    // mode.
                    Toast.makeText(AddFundRequest.this, "Select Payment Mode", Toast.LENGTH_SHORT).show();
                } else if (edtBankReference.getText().toString().trim().isEmpty()) {
                    Toast.makeText(AddFundRequest.this, "Enter Bank Reference", Toast.LENGTH_SHORT).show();
                } else {
                    // The mode goes as the selected item's text, not its position, and the remark
                    // is sent even when it is empty.
                    send("AddFundRequest", "addFundRequest",
                            "Amount", edtAmount.getText().toString().trim(),
                            "PaymentMode", spinPaymentMode.getSelectedItem().toString(),
                            "BankReference", edtBankReference.getText().toString().trim(),
                            "Remark", edtRemark.getText().toString().trim());
                }
            }
        });
    }
}
