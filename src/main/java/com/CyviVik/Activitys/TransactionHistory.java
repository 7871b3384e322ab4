/*
 * Shows the member's ledger by handing the shared HistoryActivity report screen the
 * GetTransactionSummary method and the transaction summary title.
 */
package com.CyviVik.Activitys;

import com.CyviVik.R;
import com.CyviVik.aeps_pan_history.HistoryActivity;

/** The member's ledger: credits and debits with the balance after each, newest first. */
public class TransactionHistory extends HistoryActivity {

    @Override
    protected String reportMethod() {
        return "GetTransactionSummary";
    }

    @Override
    protected String reportTitle() {
        return getString(R.string.w_transaction_summary);
    }
}
