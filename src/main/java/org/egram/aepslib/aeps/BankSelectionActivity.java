/*
 * Shows the bank list with a search box. onCreate wires list taps and the search watcher, then
 * fetches the list from the server behind a progress dialog. The fetch callback gets this activity
 * and the dialog, and works through the static accessors, which read and set the private root,
 * list, adapter and bank list. adapter and banks stay null until something calls their setters, so
 * code that reads them must run after that.
 */
package org.egram.aepslib.aeps;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.os.Bundle;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.RelativeLayout;

import androidx.appcompat.app.AppCompatActivity;

import org.egram.aepslib.R;
import org.egram.aepslib.apiService.RetrofitClient;

import java.util.ArrayList;

import maha.BankInfo;
import maha.BankItemClickListener;
import maha.BankListAdapter;
import maha.BankListCallback;
import maha.BankSearchWatcher;

/** The bank choice: the AEPS bank list with a search; a tap returns BankName and BankIIN. */
public class BankSelectionActivity extends AppCompatActivity {

    private RelativeLayout root;
    private ListView list;
    private BankListAdapter adapter;
    private ArrayList<BankInfo> banks;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bank_selection);
        root = findViewById(R.id.at_banks_root);
        list = findViewById(R.id.at_banks);
        list.setOnItemClickListener(new BankItemClickListener(this));
        ((EditText) findViewById(R.id.at_bank_search)).addTextChangedListener(new BankSearchWatcher(this));
        // The dialog is indeterminate and not cancelable, so it stays until code dismisses it.
        // onCreate keeps no reference to it, so the callback is the only holder.
        Dialog dialog = ProgressDialog.show(this, null, getString(R.string.at_wait), true, false);
        RetrofitClient.getApi().fetchBankList().enqueue(new BankListCallback(this, dialog));
    }

    /**
     * These static accessors take the activity and let helper classes outside it reach its private
     * fields.
     */
    public static RelativeLayout getRootLayout(BankSelectionActivity a) {
        return a.root;
    }

    public static Context getContext(BankSelectionActivity a) {
        return a;
    }

    public static ListView getListView(BankSelectionActivity a) {
        return a.list;
    }

    public static BankListAdapter getAdapter(BankSelectionActivity a) {
        return a.adapter;
    }

    public static void setAdapter(BankSelectionActivity a, BankListAdapter adapter) {
        a.adapter = adapter;
    }

    public static ArrayList<BankInfo> getBankList(BankSelectionActivity a) {
        return a.banks;
    }

    public static void setBankList(BankSelectionActivity a, ArrayList<BankInfo> banks) {
        a.banks = banks;
    }
}
