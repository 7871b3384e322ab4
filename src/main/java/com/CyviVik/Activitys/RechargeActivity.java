/*
 * Runs one recharge or bill payment. onCreate builds the operator list from AppController's cached
 * operators, filtered by the subclass's service types. It shows the circle, plan and bill-fetch
 * controls only where the subclass asks for them, and wires the buttons. Browse puts the
 * subclass's plan fragment into plan_container, and that fragment reports a chosen amount back
 * through onTariffPlanSelected. Fetch bill and pay validate the form, show the progress HUD and
 * POST through BaseActivity's execute. Replies return by tag to onResponseHandler or
 * onErrorHandler, and both dismiss the HUD first.
 */
package com.CyviVik.Activitys;

import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;

import com.CyviVik.Controller.AppController;
import com.CyviVik.Models.OperatorList;
import com.CyviVik.R;
import com.CyviVik.Utils.BaseActivity;
import com.CyviVik.Utils.DialoInterfaceClickListner;
import com.CyviVik.Utils.PrefManager;
import com.CyviVik.Utils.Utility;
import com.android.volley.Request;
import com.android.volley.VolleyError;
import com.google.android.material.snackbar.Snackbar;
import com.kaopiz.kprogresshud.KProgressHUD;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The form every recharge and bill payment screen shares: operator, number, amount and pay, with
 * plan browsing or bill fetch where the screen has them. Subclasses say what differs.
 */
public abstract class RechargeActivity extends BaseActivity {
    private Toolbar toolbar;
    private Spinner spinnerOperator, spinnerCircle;
    private EditText edtNumber, edtAmount;
    private KProgressHUD hud;
    /**
     * Saved login details; userId and password go into every request this screen sends.
     */
    private HashMap<String, String> user;
    /**
     * Operators in spinner order minus the prompt row: spinner position p is operators.get(p - 1).
     */
    private ArrayList<OperatorList> operators = new ArrayList<>();

    /** The service type ids whose operators the screen lists. */
    protected abstract int[] serviceTypes();

    protected abstract int titleText();

    protected abstract int numberHint();

    /** The plan list for an operator and circle id, or null where the screen browses no plans. */
    protected Fragment planFragment(String operatorCode, int circleId) {
        return null;
    }

    /** Whether the plans depend on the circle, which the screen then asks for. */
    protected boolean usesCircle() {
        return false;
    }

    /**
     * Whether the screen offers bill fetch. The button also needs AppController.billFetchRequests
     * to be true before it appears.
     */
    protected boolean fetchesBill() {
        return false;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_recharge);

        toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        ((TextView) findViewById(R.id.toolbar_title)).setText(titleText());

        hud = KProgressHUD.create(this)
                .setStyle(KProgressHUD.Style.SPIN_INDETERMINATE)
                .setLabel("Please wait")
                .setMaxProgress(100);
        hud.setProgress(90);
        user = new PrefManager(getApplicationContext()).getUserDetails();

        spinnerOperator = findViewById(R.id.spinner_operator);
        spinnerCircle = findViewById(R.id.spinner_circle);
        edtNumber = findViewById(R.id.edt_number);
        edtAmount = findViewById(R.id.edt_amount);
        edtNumber.setHint(numberHint());

        ArrayList<String> operatorNames = new ArrayList<>();
        operatorNames.add(getString(R.string.rc_select_operator));
        // An operator is added once for each entry of serviceTypes() equal to its service id.
        // operators and operatorNames grow together, so their indexes always stay exactly one
        // apart.
        for (OperatorList operator : AppController.operatorLists) {
            for (int serviceType : serviceTypes()) {
                if (operator.getServiceID() == serviceType) {
                    operators.add(operator);
                    operatorNames.add(operator.getOperatorName());
                }
            }
        }
        spinnerOperator.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_spinner_dropdown_item, operatorNames));
        if (usesCircle()) {
            // Circle rows come from AppController.circleList, while browsePlans reads ids from
            // circleListClass at position - 1. Both lists must therefore keep that one-row offset.
            spinnerCircle.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_spinner_dropdown_item, AppController.circleList));
            spinnerCircle.setVisibility(View.VISIBLE);
        }

        Button btnBrowsePlan = findViewById(R.id.btn_browse_plan);
        // planFragment is called here once with an empty code and circle 0, only to learn whether
        // the subclass browses plans at all. The returned fragment is thrown away.
        btnBrowsePlan.setVisibility(planFragment("", 0) != null ? View.VISIBLE : View.GONE);
        btnBrowsePlan.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                browsePlans();
            }
        });
        Button btnFetchBill = findViewById(R.id.btn_fetch_bill);
        btnFetchBill.setVisibility(fetchesBill() && AppController.billFetchRequests ? View.VISIBLE : View.GONE);
        btnFetchBill.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                fetchBill();
            }
        });
        findViewById(R.id.btn_pay).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                pay();
            }
        });
    }

    /** The chosen operator, or null (with its message shown) when none is chosen. */
    private OperatorList selectedOperator() {
        // Position 0 is the select-operator prompt, so only positions above it map to an operator.
        int position = spinnerOperator.getSelectedItemPosition();
        if (position > 0) {
            return operators.get(position - 1);
        }
        Snackbar.make(toolbar, getString(R.string.rc_select_operator), Snackbar.LENGTH_LONG).show();
        return null;
    }

    /** The typed text of field, or null after showing error on it when it is empty. */
    private String required(EditText field, int error) {
        String text = field.getText().toString().trim();
        if (TextUtils.isEmpty(text)) {
            field.setError(getString(error));
            return null;
        }
        return text;
    }

    private void browsePlans() {
        OperatorList operator = selectedOperator();
        if (operator == null) {
            return;
        }
        int circleId = 0;
        if (usesCircle()) {
            int position = spinnerCircle.getSelectedItemPosition();
            if (position <= 0) {
                Snackbar.make(toolbar, getString(R.string.rc_select_circle), Snackbar.LENGTH_LONG).show();
                return;
            }
            // Circle position p maps to circleListClass entry p - 1, skipping the prompt row. When
            // usesCircle is false, the id stays 0.
            circleId = AppController.circleListClass.get(position - 1).getCircleID();
        }
        // The replace goes on the back stack, so either back or the popBackStack in
        // onTariffPlanSelected removes the plan list and returns to the form.
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.plan_container, planFragment(operator.getOperatorCode(), circleId))
                .addToBackStack(null)
                .commit();
    }

    /** A tapped plan's amount fills the amount field and closes the plan list. */
    public void onTariffPlanSelected(String amount) {
        // Clearing the error also removes any enter-amount mark left by an earlier pay attempt.
        edtAmount.setText(amount.trim());
        edtAmount.setError(null);
        getSupportFragmentManager().popBackStack();
    }

    private void fetchBill() {
        OperatorList operator = selectedOperator();
        String number = required(edtNumber, R.string.rc_error_number);
        // Both checks run before this test, so a missing operator and an empty number are both
        // reported in one tap.
        if (operator == null || number == null) {
            return;
        }
        HashMap<String, String> params = new HashMap<>();
        params.put("UserID", user.get("userId"));
        params.put("Password", user.get("password"));
        params.put("OperatorCode", operator.getOperatorCode());
        params.put("Number", number);
        hud.show();
        // The bill is fetched from billFetchUrl with plain form parameters, not the JSON Request
        // wrapper that pay uses.
        execute(Request.Method.POST, AppController.billFetchUrl, params, "billFetch");
    }

    private void pay() {
        OperatorList operator = selectedOperator();
        String number = required(edtNumber, R.string.rc_error_number);
        String amount = required(edtAmount, R.string.rc_error_amount);
        // All three checks run before this test, so every missing field is flagged at once. For
        // example, with no operator and no amount, the operator message and the amount error show
        // together.
        if (operator == null || number == null || amount == null) {
            return;
        }
        HashMap<String, String> params = new HashMap<>();
        try {
            JSONObject parent = new JSONObject();
            parent.put("MethodName", "DoRecharge");
            parent.put("UserID", user.get("userId"));
            parent.put("Password", user.get("password"));
            parent.put("ServiceTypeID", operator.getServiceID());
            parent.put("OperatorID", operator.getOperatorID());
            parent.put("Number", number);
            parent.put("Amount", amount);
            // The whole DoRecharge call travels as one JSON string in the Request form field,
            // posted to domainName.
            params.put("Request", parent.toString());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        hud.show();
        execute(Request.Method.POST, AppController.domainName, params, "doRecharge");
    }

    @Override
    public void onResponseHandler(String response, String tag) {
        // The HUD is dismissed before any parsing, so it closes even when parsing later throws.
        hud.dismiss();
        Log.d(tag, response);
        try {
            if (tag.equals("billFetch")) {
                JSONObject bill = new JSONObject(response);
                // A bill-fetch reply is one object. A statuscode of TXN sends the bill to the
                // detail dialog; any other code shows the server's status text.
                if (bill.getString("statuscode").equals("TXN")) {
                    // The listener is set on the shared Utility before the dialog opens. When the
                    // dialog reports OK, its value becomes the amount.
                    Utility.getInstance().setDialogInterfaceClickListner(new DialoInterfaceClickListner() {
                        @Override
                        public void onclick(boolean isOk, String value) {
                            if (isOk) {
                                edtAmount.setText(value);
                                edtAmount.setError(null);
                            }
                        }
                    });
                    Utility.getInstance().dialog_bill_fetchDetail(bill, this);
                } else {
                    Snackbar.make(toolbar, bill.getString("status"), Snackbar.LENGTH_LONG).show();
                }
                // Returning here keeps the bill-fetch object away from the recharge parsing below,
                // which expects an array.
                return;
            }
            // Any other tag is the DoRecharge reply: an array whose first object carries Status. A
            // Status of 0 shows the server's message and closes the screen on OK; anything else
            // shows its Error Description.
            JSONObject first = new JSONArray(response).getJSONObject(0);
            if (first.getString("Status").equals("0")) {
                Utility.getInstance().showDialogAlert(this, getString(titleText()), first.getString("Message"), "OK", new DialoInterfaceClickListner() {
                    @Override
                    public void onclick(boolean isOk, String value) {
                        finish();
                    }
                });
            } else {
                Snackbar.make(toolbar, first.getString("Error Description"), Snackbar.LENGTH_LONG).show();
            }
        } catch (JSONException e) {
            // A reply that is not the expected JSON only prints a trace; the HUD is already gone
            // and the user sees nothing.
            e.printStackTrace();
        }
    }

    @Override
    public void onErrorHandler(VolleyError e, String tag) {
        // Any network or server failure, for either tag, gets the same generic message.
        hud.dismiss();
        Snackbar.make(toolbar, getString(R.string.rc_error_server), Snackbar.LENGTH_LONG).show();
    }
}
