/*
 * Opens the bank-selection screen from the cash-withdraw activity. A click first resets the shown
 * bank name to "Select Bank" and the selected bank to 0. It then starts BankSelectionActivity for
 * a result with a slide transition.
 */
package maha;

import android.content.Intent;
import android.view.View;

import org.egram.aepslib.R;
import org.egram.aepslib.aeps.AepsTransactionActivity;
import org.egram.aepslib.aeps.BankSelectionActivity;
import org.egram.aepslib.aeps.iciciAeps.IciciCashWithdrawActivity;

public class IciciBankPickerListener implements View.OnClickListener {
    public final IciciCashWithdrawActivity activity;

    public IciciBankPickerListener(IciciCashWithdrawActivity activity) {
        this.activity = activity;
    }
    
    @Override
    public void onClick(View v) {

        IciciCashWithdrawActivity.getBankNameView(activity).setText("Select Bank");
        IciciCashWithdrawActivity.setSelectedBank(activity, 0);
        Intent intent = new Intent(IciciCashWithdrawActivity.getActivityContext(activity), BankSelectionActivity.class);
        // The result arrives in the activity's onActivityResult with request code PICK_BANK.
        activity.startActivityForResult(intent, AepsTransactionActivity.PICK_BANK);
        activity.overridePendingTransition(R.anim.slide_in, R.anim.slide_out);
        // startActivityForResult returns at once, so validation here sees the cleared choice, not
        // the bank picked later.
        IciciCashWithdrawActivity.validateInputs(activity);
    }
}
