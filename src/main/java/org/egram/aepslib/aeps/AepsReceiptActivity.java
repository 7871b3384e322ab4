/*
 * Shows the receipt of a finished transaction from the string extras of the intent that opened it,
 * then hands a status back to the caller. onCreate picks the title from TransactionType. It pairs
 * each extra in KEYS with the label at the same index and builds one text block of "label: value"
 * lines. The Done button sets RESULT_OK with StatusCode and Message, then finishes.
 */
package org.egram.aepslib.aeps;

import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import org.egram.aepslib.R;

/**
 * The receipt of a withdrawal or balance inquiry: shows the extras the callback sent. Done returns
 * RESULT_OK with StatusCode and Message to whoever started the transaction (the results are
 * forwarded up to the app's screen that opened the AEPS dashboard).
 */
public class AepsReceiptActivity extends AppCompatActivity {

    /** Extras shown, in the order of the labels in R.array.at_receipt_labels. */
    private static final String[] KEYS = {"TxnStatus", "Message", "bankMessage", "TxnAmount", "Balance",
            "BalanceDetails", "customerName", "customerNo", "customerAadharNo", "bankName", "IIN", "RRN", "Stan",
            "StanNo", "TerminalId", "refId", "DateTime", "dateTime", "BCName", "BCLocation", "bcCode", "bcMobile",
            "bcEmail", "UIDAICode"};

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_aeps_receipt);
        // A type containing "Withdraw" gets the withdrawal title; a null type or any other value
        // gets the balance title.
        String type = getIntent().getStringExtra("TransactionType");
        ((TextView) findViewById(R.id.at_receipt_title)).setText(type != null && type.contains("Withdraw")
                ? R.string.at_receipt_withdraw : R.string.at_receipt_balance);
        String[] labels = getResources().getStringArray(R.array.at_receipt_labels);
        StringBuilder details = new StringBuilder();
        // KEYS and the labels are matched by index, so the label array needs at least KEYS.length
        // entries, or labels[i] throws.
        for (int i = 0; i < KEYS.length; i++) {
            String value = getIntent().getStringExtra(KEYS[i]);
            // Missing, empty or literal "null" values are skipped, so only filled fields appear; a
            // balance inquiry with no TxnAmount shows no amount line.
            if (value != null && !value.isEmpty() && !value.equals("null")) {
                details.append(labels[i]).append(": ").append(value).append('\n');
            }
        }
        ((TextView) findViewById(R.id.at_receipt_details)).setText(details.toString().trim());
        findViewById(R.id.at_receipt_done).setOnClickListener(v -> {
            // bankMessage is used only when Message is absent (null); an empty Message is passed
            // back as it is.
            String message = getIntent().getStringExtra("Message");
            setResult(RESULT_OK, new Intent().putExtra("StatusCode", getIntent().getStringExtra("StatusCode"))
                    .putExtra("Message", message != null ? message : getIntent().getStringExtra("bankMessage")));
            finish();
        });
    }
}
