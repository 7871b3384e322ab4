/*
 * Click handler that clears the current bank choice on a cash withdrawal screen and opens the bank
 * picker for a new one.
 */
package maha;

import android.content.Intent;
import android.view.View;

import org.egram.aepslib.R;
import org.egram.aepslib.aeps.AepsTransactionActivity;
import org.egram.aepslib.aeps.BankSelectionActivity;
import org.egram.aepslib.aeps.CashWithdrawActivity;

public class BankSelectClickListener implements View.OnClickListener {
    public final CashWithdrawActivity activity;

    public BankSelectClickListener(CashWithdrawActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        // The label and the selected index are reset to 0 before the picker opens, so the screen
        // shows no bank while the picker is up.
        CashWithdrawActivity.getBankNameView(this.activity).setText("Select Bank");
        CashWithdrawActivity.setSelectedBank(this.activity, 0);
        Intent intent = new Intent(CashWithdrawActivity.getContext(this.activity), BankSelectionActivity.class);
        // The picker's result is delivered to the activity's onActivityResult with request code
        // PICK_BANK.
        this.activity.startActivityForResult(intent, AepsTransactionActivity.PICK_BANK);
        // Applies the slide animations to this launch. It has to follow the start call to take
        // effect.
        this.activity.overridePendingTransition(R.anim.slide_in, R.anim.slide_out);
        // Re-runs validation so the cleared bank is reflected at once.
        CashWithdrawActivity.validateInputs(this.activity);
    }
}
