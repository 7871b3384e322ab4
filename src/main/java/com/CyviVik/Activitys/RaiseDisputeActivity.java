/*
 * Raises a dispute on a recharge. onCreate fills a spinner with a prompt, wires the submit button
 * and asks for page 1 of GetRechargeHistory; the reply appends one spinner row per transaction.
 * Submit sends RaiseDispute with the chosen id and the trimmed reason. Every other reply goes to
 * FormActivity, and onDone sets RESULT_OK before FormActivity's own onDone runs.
 */
package com.CyviVik.Activitys;

import android.os.Bundle;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.Spinner;
import android.widget.Toast;

import com.CyviVik.R;
import com.google.android.material.textfield.TextInputEditText;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/** Opens a dispute on one of the member's recent recharges; the caller gets RESULT_OK once it is raised. */
public class RaiseDisputeActivity extends FormActivity {

    private Spinner spinTransaction;
    private TextInputEditText edtReason;
    private Button btnSubmit;
    /**
     * transactionIds and transactionNames run in parallel: entry i of each belongs to spinner row
     * i, with index 0 the prompt and its empty id.
     */
    private ArrayList<String> transactionIds = new ArrayList<>();
    private ArrayList<String> transactionNames = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setUpScreen(R.layout.activity_raise_dispute, R.string.pf_dispute_settlement);

        spinTransaction = findViewById(R.id.spin_transaction);
        edtReason = findViewById(R.id.edt_reason);
        btnSubmit = findViewById(R.id.btn_submit);

        transactionIds.add("");
        transactionNames.add("Select Transaction");
        spinTransaction.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_spinner_dropdown_item, transactionNames));

        btnSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Position 0 is the prompt, so a submit with nothing chosen, or before the history
                // arrives, stops here.
                if (spinTransaction.getSelectedItemPosition() <= 0) {
                    Toast.makeText(RaiseDisputeActivity.this, "Select Transaction", Toast.LENGTH_SHORT).show();
                } else if (edtReason.getText().toString().trim().isEmpty()) {
                    Toast.makeText(RaiseDisputeActivity.this, "Enter Reason", Toast.LENGTH_SHORT).show();
                } else {
                    send("RaiseDispute", "raiseDispute",
                            "TransactionID", transactionIds.get(spinTransaction.getSelectedItemPosition()),
                            "Reason", edtReason.getText().toString().trim());
                }
            }
        });

        send("GetRechargeHistory", "getTransactions", "PageNo", 1);
    }

    @Override
    protected void onSuccess(JSONArray answer, String tag) throws JSONException {
        if (tag.equals("getTransactions")) {
            // Rows are appended after the prompt. The adapter wraps transactionNames itself, so
            // one notifyDataSetChanged after the loop is all it needs.
            for (int j = 0; j < answer.length(); j++) {
                JSONObject obj = answer.getJSONObject(j);
                transactionIds.add(obj.getString("TransactionID"));
                // A row reads id, narration and rupee amount; for example, id T1, narration Mobile
                // and amount 10 give "T1 Mobile ₹10".
                transactionNames.add(obj.getString("TransactionID") + " " + obj.getString("Narration")
                        + " \u20b9" + obj.getString("Amount"));
            }
            ((ArrayAdapter) spinTransaction.getAdapter()).notifyDataSetChanged();
        } else {
            super.onSuccess(answer, tag);
        }
    }

    @Override
    protected void onDone() {
        setResult(RESULT_OK);
        super.onDone();
    }
}
