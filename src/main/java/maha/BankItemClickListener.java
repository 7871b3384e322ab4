/*
 * Item click handler for the bank selection list: it sends the tapped bank's name and IIN back to
 * whoever started BankSelectionActivity, then closes that screen.
 */
package maha;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import org.egram.aepslib.aeps.BankSelectionActivity;

public class BankItemClickListener implements AdapterView.OnItemClickListener {
    public final BankSelectionActivity activity;

    public BankItemClickListener(BankSelectionActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Intent intent = new Intent();
        // The tapped position is looked up in ReportDataHolder's filtered list, so that list must
        // hold the rows in the order the list view shows them.
        intent.putExtra("BankName", ReportDataHolder.getInstance().getFilteredItems().get(position).getBankName());
        intent.putExtra("BankIIN", ReportDataHolder.getInstance().getFilteredItems().get(position).getIIN().toString());
        // The caller gets RESULT_OK with the BankName and BankIIN extras.
        this.activity.setResult(Activity.RESULT_OK, intent);
        this.activity.finish();
    }
}
