/*
 * Three requests share one call helper and one response handler, told apart by tag. "remitter"
 * loads the remitter and fills the beneficiary list; "surcharge" asks what the selected transfer
 * costs; "transfer" sends it after the confirm dialog. State between steps lives in
 * AppController's static fields: the searched mobile, the beneficiary list behind the adapter, the
 * surcharge figures and the transaction password. A subclass's data() decides success, and after a
 * transfer the remitter is fetched again so the details and list are fresh.
 */
package com.CyviVik.Activitys;

import android.os.Bundle;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.Toast;

import com.CyviVik.Controller.AppController;
import com.CyviVik.Fragments.RemitterFragment;
import com.CyviVik.Models.RemitterDetails;
import com.CyviVik.R;
import com.CyviVik.Utils.BaseActivity;
import com.CyviVik.Utils.DialoInterfaceClickListner;
import com.CyviVik.Utils.PrefManager;
import com.CyviVik.Utils.Utility;
import com.android.volley.Request;
import com.android.volley.VolleyError;
import com.kaopiz.kprogresshud.KProgressHUD;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.HashMap;

/**
 * The money-transfer screen both DMT services share: look the remitter up by mobile, show it beside its
 * beneficiaries, then send an amount to the chosen one after confirming the surcharge the server reports.
 * Each service names its server, its methods' prefix and how its answers read.
 */
public abstract class MoneyTransferActivity extends BaseActivity {

    private EditText edtRemitterMobile, edtAmount, edtTransactionPassword;
    private ListView beneficiaryList;
    /**
     * Made visible by a remitter answer and never hidden again here.
     */
    private View sendPanel;
    private KProgressHUD hud;

    /** The service's server. */
    protected abstract String url();

    /** The service's method names start with this. */
    protected abstract String prefix();

    /** The answer's data, or null once the server's message is shown. */
    protected abstract JSONObject data(String response) throws JSONException;

    /** Keeps the remitter answer's data in AppController.remitterDetail and beneficiaryList. */
    protected abstract void keepRemitter(String data);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_money_transfer);
        edtRemitterMobile = findViewById(R.id.edt_remitter_mobile);
        edtAmount = findViewById(R.id.edt_amount);
        edtTransactionPassword = findViewById(R.id.edt_transaction_password);
        beneficiaryList = findViewById(R.id.beneficiary_list);
        sendPanel = findViewById(R.id.send_panel);
        hud = KProgressHUD.create(this)
                .setStyle(KProgressHUD.Style.SPIN_INDETERMINATE)
                .setLabel("Please wait")
                .setMaxProgress(100);
        hud.setProgress(120);

        findViewById(R.id.btn_search).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String mobile = edtRemitterMobile.getText().toString().trim();
                if (mobile.length() != 10) {
                    Toast.makeText(MoneyTransferActivity.this, R.string.dmt_enter_mobile, Toast.LENGTH_SHORT).show();
                    return;
                }
                // Stored before the request because call reads the mobile from AppController, not
                // from the field. Later Surcharge and Transfer calls therefore use the last
                // searched mobile, even if the field is edited afterwards.
                AppController.remittorMobile = mobile;
                // An empty object, because call adds the method name, log-in and remitter mobile,
                // and RemitterDetails needs nothing else.
                call("RemitterDetails", new JSONObject(), "remitter");
            }
        });
        findViewById(R.id.btn_send).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String amount = edtAmount.getText().toString().trim();
                // Stored even before validation and read again when the confirm dialog sends the
                // transfer, which happens in a later callback.
                AppController.transactionPassword = edtTransactionPassword.getText().toString().trim();
                // Checked first because transfer() indexes AppController.beneficiaryList with the
                // checked position, and INVALID_POSITION is not a valid index.
                if (beneficiaryList.getCheckedItemPosition() == ListView.INVALID_POSITION) {
                    Toast.makeText(MoneyTransferActivity.this, R.string.dmt_select_beneficiary, Toast.LENGTH_SHORT).show();
                } else if (amount.isEmpty()) {
                    Toast.makeText(MoneyTransferActivity.this, R.string.dmt_enter_amount, Toast.LENGTH_SHORT).show();
                } else if (AppController.transactionPassword.isEmpty()) {
                    Toast.makeText(MoneyTransferActivity.this, R.string.dmt_enter_transaction_password, Toast.LENGTH_SHORT).show();
                } else {
                    call("Surcharge", transfer(), "surcharge");
                }
            }
        });
    }

    /** The amount and beneficiary of the transfer being sent. */
    private JSONObject transfer() {
        JSONObject parent = new JSONObject();
        try {
            parent.put("Amount", edtAmount.getText().toString().trim());
            // The checked row maps straight to AppController.beneficiaryList because the adapter
            // was built on that same list; for example, the third row checked gives index 2 and
            // that beneficiary's id.
            parent.put("BeneficiaryID", AppController.beneficiaryList.get(beneficiaryList.getCheckedItemPosition()).getId());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return parent;
    }

    /** Sends the method prefix()+name with the member's log-in and the remitter's mobile added to parent. */
    private void call(String name, JSONObject parent, String tag) {
        HashMap<String, String> user = new PrefManager(this).getUserDetails();
        HashMap<String, String> params = new HashMap<>();
        try {
            // For example, prefix "DMR" and name "Surcharge" give the method DMRSurcharge.
            // MethodName, UserID, Password and RemitterMobile overwrite any keys of the same name
            // already in parent.
            parent.put("MethodName", prefix() + name);
            parent.put("UserID", user.get("userId"));
            parent.put("Password", user.get("password"));
            parent.put("RemitterMobile", AppController.remittorMobile);
            params.put("Request", parent.toString());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        hud.show();
        execute(Request.Method.POST, url(), params, tag);
    }

    @Override
    public void onResponseHandler(String response, String tag) {
        hud.dismiss();
        try {
            // data() has already shown the server's message when it returns null, so returning
            // here only skips the step.
            final JSONObject data = data(response);
            if (data == null) {
                return;
            }
            switch (tag) {
                case "remitter":
                    // keepRemitter fills AppController.beneficiaryList before the adapter below
                    // reads it. A fresh RemitterFragment replaces the old one on every remitter
                    // answer, including the reload after a transfer.
                    keepRemitter(data.toString());
                    getSupportFragmentManager().beginTransaction()
                            .replace(R.id.remitter_container, new RemitterFragment()).commit();
                    // Rows show each Beneficiary's toString. The list must be in single choice
                    // mode for getCheckedItemPosition to report the pick.
                    beneficiaryList.setAdapter(new ArrayAdapter<RemitterDetails.Beneficiary>(this,
                            android.R.layout.simple_list_item_single_choice, AppController.beneficiaryList));
                    sendPanel.setVisibility(View.VISIBLE);
                    break;
                case "surcharge":
                    // Both figures are kept as the server's text and used only in the confirm
                    // message, where the amount is read again from the field.
                    AppController.surchargeAmt = data.getString("Surcharge");
                    AppController.surchargeAmtFull = data.getString("Total");
                    Utility.getInstance().showDialogAlert(this, getString(R.string.dmt_confirm),
                            getString(R.string.dmt_confirm_message, edtAmount.getText().toString().trim(),
                                    AppController.surchargeAmt, AppController.surchargeAmtFull),
                            "Cancel", "Send", new DialoInterfaceClickListner() {
                                @Override
                                public void onclick(boolean isOk, String value) {
                                    // Nothing is sent unless the dialog reports isOk. The Transfer
                                    // request rebuilds the amount and beneficiary from the current
                                    // field and checked row, then adds the password stored at the
                                    // Send click.
                                    if (isOk) {
                                        JSONObject parent = transfer();
                                        try {
                                            parent.put("TransactionPassword", AppController.transactionPassword);
                                        } catch (JSONException e) {
                                            e.printStackTrace();
                                        }
                                        call("Transfer", parent, "transfer");
                                    }
                                }
                            });
                    break;
                case "transfer":
                    // The amount and password are cleared both on screen and in AppController, so
                    // the next transfer needs them typed again.
                    edtAmount.setText("");
                    edtTransactionPassword.setText("");
                    AppController.transactionPassword = "";
                    Utility.getInstance().showDialogAlert(this, getString(R.string.dmt_success), data.getString("Message"), "OK",
                            new DialoInterfaceClickListner() {
                                @Override
                                public void onclick(boolean isOk, String value) {
                                }
                            });
                    // Reloads the remitter with the same stored mobile so its details and
                    // beneficiary list reflect the transfer.
                    call("RemitterDetails", new JSONObject(), "remitter");
                    break;
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /** Shows the server's message for a failed request. */
    protected void showError(String message) {
        Toast.makeText(this, message, Toast.LENGTH_LONG).show();
    }

    @Override
    public void onErrorHandler(VolleyError e, String tag) {
        hud.dismiss();
        showError(getString(R.string.dmt_network_error));
    }

    @Override
    public boolean onSupportNavigateUp() {
        finish();
        return true;
    }
}
