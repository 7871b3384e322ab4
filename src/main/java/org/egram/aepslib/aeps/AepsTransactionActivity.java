/*
 * Runs the common withdrawal or balance inquiry flow; each subclass supplies its title, kind and
 * PID options key through the constructor and its request through send. Text and check listeners
 * call validateInputs, which enables the terms box only for a complete form; ticking the box is
 * the only thing that enables submit. submit checks the form and shows the confirm sheet, whose
 * confirm button starts capture. onActivityResult handles both the bank picker and the fingerprint
 * capture, parsing PID_DATA with regexes into a TransactionInfo before calling send with a
 * progress dialog. The listener factories are overridable hooks.
 */
package org.egram.aepslib.aeps;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;

import com.google.android.material.bottomsheet.BottomSheetDialog;

import org.egram.aepslib.R;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import maha.AadharValidator;
import maha.AlertHelper;
import maha.BcSessionManager;
import maha.DialogConstants;
import maha.TransactionInfo;

/**
 * What the six withdrawal and balance inquiry screens (AEPS, ICICI, Kotak) share: the form
 * (Aadhaar grouped 4-4-4, bank, amount for withdrawals, the terms box that enables the button),
 * the confirm sheet, the fingerprint capture through the RD service app (PID_OPTIONS in,
 * PID_DATA XML out) read into a TransactionInfo, and the request each screen then sends. Each
 * screen installs its own listeners (the maha classes) through the hooks below; the defaults
 * serve screens that have none.
 */
public abstract class AepsTransactionActivity extends AppCompatActivity {

    /**
     * The intent action for a fingerprint capture; if no installed app handles it, capture shows
     * an alert instead.
     */
    public static final String CAPTURE_ACTION = "in.gov.uidai.rdservice.fp.CAPTURE";
    /**
     * Request codes that onActivityResult uses to tell a bank pick apart from a fingerprint
     * capture.
     */
    public static final int PICK_BANK = 100, CAPTURE = 200;

    private final int title;
    private final boolean withdraw;
    /**
     * The name of the intent extra holding this screen's PID options; capture falls back to
     * "pidData" when it is absent.
     */
    private final String pidKey;
    protected RelativeLayout root;
    protected TextView customerName, bankName;
    protected EditText aadhar, amount;
    protected CheckBox terms;
    protected Button submitButton;
    /**
     * Only zero against non-zero is ever tested: zero means no bank is chosen.
     */
    protected int selectedBank;
    /**
     * The IIN returned by the bank picker; null while no bank is chosen.
     */
    protected String bankIin;

    protected AepsTransactionActivity(int title, boolean withdraw, String pidKey) {
        this.title = title;
        this.withdraw = withdraw;
        this.pidKey = pidKey;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_aeps_transaction);
        root = findViewById(R.id.at_root);
        customerName = findViewById(R.id.at_customer_name);
        bankName = findViewById(R.id.at_bank);
        aadhar = findViewById(R.id.at_aadhar);
        amount = findViewById(R.id.at_amount);
        terms = findViewById(R.id.at_terms);
        submitButton = findViewById(R.id.at_submit);
        ((TextView) findViewById(R.id.at_title)).setText(title);
        customerName.setText(getIntent().getStringExtra("customerName"));
        // Only withdrawals track an amount; for balance inquiries the field is hidden and
        // validateInputs ignores it.
        if (withdraw) {
            amount.addTextChangedListener(new Revalidate());
        } else {
            amount.setVisibility(View.GONE);
        }
        aadhar.addTextChangedListener(aadharWatcher());
        bankName.setOnClickListener(bankPicker());
        terms.setOnCheckedChangeListener(termsToggle());
        submitButton.setOnClickListener(submitClick());
        // Submit starts disabled, with the same colour termsToggle uses for an unticked box, until
        // the terms box is ticked.
        submitButton.setEnabled(false);
        submitButton.setBackgroundColor(getResources().getColor(R.color.bitGreen));
        // Runs once on the empty form so the terms box starts disabled.
        validateInputs(this);
    }

    /** Sends the request of this screen's kind; its callback closes dialog. */
    protected abstract void send(TransactionInfo info, String pidData, Dialog dialog);

    /**
     * Static accessors hand out this screen's views and state to code outside the class.
     */
    public static RelativeLayout getRootLayout(AepsTransactionActivity a) {
        return a.root;
    }

    public static Context getContext(AepsTransactionActivity a) {
        return a;
    }

    public static Context getActivityContext(AepsTransactionActivity a) {
        return getContext(a);
    }

    public static TextView getBankNameView(AepsTransactionActivity a) {
        return a.bankName;
    }

    public static TextView getCustomerNameView(AepsTransactionActivity a) {
        return a.customerName;
    }

    public static EditText getCardNumberInput(AepsTransactionActivity a) {
        return a.aadhar;
    }

    public static EditText getAmountInput(AepsTransactionActivity a) {
        return a.amount;
    }

    /** 0: no bank chosen (the picker is open or nothing came back). */
    public static void setSelectedBank(AepsTransactionActivity a, int selected) {
        a.selectedBank = selected;
        // Only zero clears the IIN. A non-zero value keeps the current one, which is why
        // onActivityResult stores the new IIN after calling this.
        if (selected == 0) {
            a.bankIin = null;
        }
    }

    /** The session's limits, set on the dashboard. */
    public static float getMinAmount(AepsTransactionActivity a) {
        // An unset or unparsable limit falls back, to 0 for the minimum and Float.MAX_VALUE for
        // the maximum, so a missing limit never blocks an amount.
        return limit(BcSessionManager.getInstance().getMinAmount(), 0);
    }

    public static float getMaxAmount(AepsTransactionActivity a) {
        return limit(BcSessionManager.getInstance().getMaxAmount(), Float.MAX_VALUE);
    }

    private static float limit(String value, float unset) {
        // Float.parseFloat throws NullPointerException on null and NumberFormatException on bad
        // text; both are RuntimeExceptions, so either gives the fallback.
        try {
            return Float.parseFloat(value);
        } catch (RuntimeException e) {
            return unset;
        }
    }

    /** The terms box can be ticked only while the form is complete; an incomplete form unticks it. */
    public static void validateInputs(AepsTransactionActivity a) {
        // The form is complete with 12 characters once spaces are removed, a chosen bank and, for
        // withdrawals only, a non-blank amount; "1234 5678 9012" counts as 12.
        boolean complete = a.aadhar.getText().toString().replace(" ", "").length() == 12 && a.selectedBank != 0
                && (!a.withdraw || a.amount.getText().toString().trim().length() > 0);
        a.terms.setEnabled(complete);
        if (!complete) {
            // Unticking fires termsToggle, which disables submit again.
            a.terms.setChecked(false);
        }
    }

    /** Checks the form and shows the confirm sheet. */
    protected void submit() {
        String message = null;
        // The checks run in order and only the first failure is reported.
        if (!AadharValidator.isValidAadhar(aadhar.getText().toString().replace(" ", ""))) {
            message = getString(R.string.at_invalid_aadhar);
        } else if (selectedBank == 0) {
            message = getString(R.string.at_no_bank);
        } else if (withdraw) {
            // An empty or unparsable amount becomes -1 and is rejected as invalid. With a minimum
            // of "100", an amount of 50 passes this check but fails the next one.
            float value = limit(amount.getText().toString().trim(), -1);
            if (value <= 0) {
                message = getString(R.string.at_invalid_amount);
            } else if (value < getMinAmount(this)) {
                message = getString(R.string.at_min_amount, BcSessionManager.getInstance().getMinAmount());
            } else if (value > getMaxAmount(this)) {
                message = getString(R.string.at_max_amount, BcSessionManager.getInstance().getMaxAmount());
            }
        }
        if (message != null) {
            new AlertHelper().showSnackBar(root, message, DialogConstants.snackBarColorId);
            return;
        }
        BottomSheetDialog sheet = new BottomSheetDialog(this);
        sheet.setContentView(R.layout.sheet_aeps_confirm);
        // The validated Aadhaar is shown masked, keeping the digits from index 8 on: 123456789012
        // shows "XXXX XXXX 9012".
        String number = aadhar.getText().toString().replace(" ", "");
        ((TextView) sheet.findViewById(R.id.at_sheet_details)).setText(getString(R.string.at_confirm_details,
                customerName.getText(), "XXXX XXXX " + number.substring(8), bankName.getText(),
                withdraw ? "\u20B9" + amount.getText().toString().trim() : "-"));
        // Confirm closes the sheet and starts the fingerprint capture; cancel only closes the
        // sheet.
        sheet.findViewById(R.id.at_sheet_confirm).setOnClickListener(sheetConfirm(sheet));
        sheet.findViewById(R.id.at_sheet_cancel).setOnClickListener(sheetDismiss(sheet));
        sheet.show();
    }

    /** Asks the RD service app for a fingerprint with the PID options this screen was opened with. */
    protected void capture() {
        String options = getIntent().getStringExtra(pidKey);
        if (options == null) {
            // The screen-specific key wins; "pidData" is used only when that extra is null.
            options = getIntent().getStringExtra("pidData");
        }
        try {
            startActivityForResult(new Intent(CAPTURE_ACTION).putExtra("PID_OPTIONS", options), CAPTURE);
        } catch (ActivityNotFoundException e) {
            // Index 0 is the OK action and index 1 is the Cancel action; subclasses may supply
            // their own.
            DialogInterface.OnClickListener[] buttons = alertButtons();
            new AlertDialog.Builder(this).setTitle(R.string.at_fingerprint).setMessage(R.string.at_no_rd_service)
                    .setPositiveButton(R.string.at_ok, buttons[0]).setNegativeButton(R.string.at_cancel, buttons[1]).show();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled or empty bank pick changes nothing, so the selection cleared by bankPicker
        // stays at zero and the form stays incomplete.
        if (requestCode == PICK_BANK && resultCode == RESULT_OK && data != null) {
            bankName.setText(data.getStringExtra("BankName"));
            setSelectedBank(this, 1);
            bankIin = data.getStringExtra("BankIIN");
            validateInputs(this);
        } else if (requestCode == CAPTURE) {
            String pid = data == null ? null : data.getStringExtra("PID_DATA");
            if (resultCode != RESULT_OK || pid == null) {
                showMessage(getString(R.string.at_capture_cancelled));
            } else if (!"0".equals(attr(pid, "Resp", "errCode"))) {
                showMessage(attr(pid, "Resp", "errInfo"));
            } else {
                TransactionInfo info = new TransactionInfo();
                info.setAadhaar(aadhar.getText().toString().replace(" ", ""));
                info.setBankName(bankName.getText().toString());
                if (withdraw) {
                    info.setAmount(amount.getText().toString().trim());
                }
                // Each value is the first match in the PID XML; absent tags or attributes leave
                // null in TransactionInfo.
                info.setCi(attr(pid, "Skey", "ci"));
                info.setSkey(text(pid, "Skey"));
                info.setHmac(text(pid, "Hmac"));
                info.setDc(attr(pid, "DeviceInfo", "dc"));
                info.setMc(attr(pid, "DeviceInfo", "mc"));
                info.setMi(attr(pid, "DeviceInfo", "mi"));
                info.setNmPoints(attr(pid, "Resp", "nmPoints"));
                // The current device local time, formatted in Locale.US so the digits are ASCII.
                info.setTs(new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss", Locale.US).format(new Date()));
                // The progress dialog cannot be cancelled by the user; send's callback has to
                // close it.
                send(info, text(pid, "Data"), ProgressDialog.show(this, null, getString(R.string.at_wait), true, false));
            }
        }
    }

    /** The customer's mobile number checked on the mobile screen. */
    protected String mobile() {
        // Null when the extra was not passed to this screen.
        return getIntent().getStringExtra("edit_mobile_verify");
    }

    private void showMessage(String message) {
        Dialog dialog = new Dialog(this);
        dialog.setContentView(R.layout.dialog_aeps_message);
        ((TextView) dialog.findViewById(R.id.at_dialog_title)).setText(R.string.at_capture_failed);
        ((TextView) dialog.findViewById(R.id.at_dialog_message)).setText(message);
        // The dialog has one working button: the cancel button is hidden, and the OK button,
        // relabelled as close, uses the dialogClose hook.
        Button close = dialog.findViewById(R.id.at_dialog_ok);
        close.setText(R.string.at_close);
        close.setOnClickListener(dialogClose(dialog));
        dialog.findViewById(R.id.at_dialog_cancel).setVisibility(View.GONE);
        dialog.show();
    }

    private static String attr(String xml, String tag, String name) {
        // Finds the first opening tag with the given name whose attributes include name="..." and
        // returns the quoted value: on <Resp errCode="0" nmPoints="40">, attr(xml, "Resp",
        // "errCode") gives "0". The \b after the tag stops <Skey from matching a longer tag name.
        Matcher m = Pattern.compile("<" + tag + "\\b[^>]*\\b" + name + "=\"([^\"]*)\"").matcher(xml);
        return m.find() ? m.group(1) : null;
    }

    private static String text(String xml, String tag) {
        // Matches only text with no nested tags between the open and close tags, trimmed; it
        // returns null when the tag is absent or holds child elements.
        Matcher m = Pattern.compile("<" + tag + "\\b[^>]*>([^<]*)</" + tag + ">").matcher(xml);
        return m.find() ? m.group(1).trim() : null;
    }

    // ---- listeners; each screen overrides these with its own maha classes ----

    protected TextWatcher aadharWatcher() {
        // Extends Revalidate, so the form is rechecked through super.afterTextChanged.
        return new Revalidate() {
            @Override
            public void afterTextChanged(Editable s) {
                // Removes every non-digit, then puts a space after each group of four that another
                // digit follows: "123456789012" becomes "1234 5678 9012", with no trailing space.
                String grouped = s.toString().replaceAll("\\D", "").replaceAll("(\\d{4})(?=\\d)", "$1 ");
                if (!grouped.equals(s.toString())) {
                    // Replacing the text calls this watcher again. That second pass finds the text
                    // already grouped and runs validation, which stops the recursion and validates
                    // only the final text.
                    s.replace(0, s.length(), grouped);
                } else {
                    super.afterTextChanged(s);
                }
            }
        };
    }

    protected View.OnClickListener bankPicker() {
        return v -> {
            // The bank is cleared before the picker opens, so a cancelled pick leaves no bank and
            // validateInputs then disables and unticks the terms box.
            bankName.setText(R.string.at_select_bank);
            setSelectedBank(this, 0);
            startActivityForResult(new Intent(this, BankSelectionActivity.class), PICK_BANK);
            validateInputs(this);
        };
    }

    protected CompoundButton.OnCheckedChangeListener termsToggle() {
        return (box, checked) -> {
            // The button is enabled exactly while the box is ticked, with blue1 for enabled and
            // bitGreen for disabled.
            submitButton.setEnabled(checked);
            submitButton.setBackgroundColor(getResources().getColor(checked ? R.color.blue1 : R.color.bitGreen));
        };
    }

    protected View.OnClickListener submitClick() {
        return v -> submit();
    }

    protected View.OnClickListener sheetConfirm(BottomSheetDialog sheet) {
        return v -> {
            // The sheet is dismissed before capture starts the RD service activity.
            sheet.dismiss();
            capture();
        };
    }

    protected View.OnClickListener sheetDismiss(BottomSheetDialog sheet) {
        return v -> sheet.dismiss();
    }

    protected View.OnClickListener dialogClose(Dialog dialog) {
        return v -> dialog.dismiss();
    }

    /** The OK and Cancel buttons of the "no RD service" alert. */
    protected DialogInterface.OnClickListener[] alertButtons() {
        // By default, both buttons only dismiss the alert.
        DialogInterface.OnClickListener close = (d, which) -> d.dismiss();
        return new DialogInterface.OnClickListener[]{close, close};
    }

    /**
     * An inner class, so it can pass the enclosing activity to validateInputs; used directly for
     * the amount field and as the base of the Aadhaar watcher.
     */
    class Revalidate implements TextWatcher {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
        }

        @Override
        public void afterTextChanged(Editable s) {
            validateInputs(AepsTransactionActivity.this);
        }
    }
}
