/*
 * Builds the app's alert dialogs and reports which button was tapped through
 * DialoInterfaceClickListner callbacks, and adds two small helpers for a typeface and URL
 * trimming. getInstance hands out one shared object. The bill-fetch dialog reports through the
 * listener stored by setDialogInterfaceClickListner, so that setter must be called on the same
 * instance first. The showDialogAlert overloads take their listener as an argument instead. The
 * session dialog needs no listener: its button reopens LoginActivity in a fresh task and finishes
 * the caller.
 */
package com.CyviVik.Utils;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Typeface;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.CyviVik.Activitys.LoginActivity;
import com.CyviVik.R;

import org.json.JSONException;
import org.json.JSONObject;

public class Utility {

    /**
     * Created eagerly when the class loads, so getInstance normally returns this object without
     * building a new one.
     */
    static Utility utility = new Utility();
    /**
     * Read only by dialog_bill_fetchDetail; each Utility has its own, so a listener set on a
     * constructed instance is not seen through getInstance.
     */
    private DialoInterfaceClickListner dialogInterfaceClickListner;

    public Utility() {
    }

    /**
     * The context argument is ignored, so this behaves exactly like the no-argument constructor.
     */
    public Utility(Context context) {
    }

    public void setDialogInterfaceClickListner(DialoInterfaceClickListner dialogInterfaceClickListner) {
        this.dialogInterfaceClickListner = dialogInterfaceClickListner;
    }

    public static Utility getInstance() {

        if (utility == null)
            utility = new Utility();
        return utility;
    }

    /**
     * The dialog cannot be dismissed by back or outside taps and has a single button, so the only
     * way out is the restart to LoginActivity.
     */
    public void showDialogAlertAnotherMobile(final Activity context, String title, String msg, String negative) {
        AlertDialog.Builder builder = new AlertDialog.Builder(context, R.style.AppCompatAlertDialogStyle);
        builder.setTitle(title);
        builder.setMessage(msg);
        builder.setCancelable(false);

        builder.setNegativeButton(negative, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                Intent i = new Intent(context, LoginActivity.class);
                // setFlags replaces all flags, so after the second call only CLEAR_TOP remains;
                // the addFlags calls that follow leave CLEAR_TOP | CLEAR_TASK | NEW_TASK set.
                i.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
                i.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
                // CLEAR_TASK only takes effect together with NEW_TASK; the two empty the task so
                // back cannot return to earlier screens.
                i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(i);
                context.finish();
            }
        });
        builder.show();
    }

    /**
     * Acts only when statuscode is TXN or ERR; any other code shows nothing and calls no listener.
     * All six keys must exist in data, or the JSONException is caught below and no dialog appears.
     */
    public void dialog_bill_fetchDetail(JSONObject object, Activity activity) {

        try {
            if (object.getString("statuscode").equals("TXN") || object.getString("statuscode").equals("ERR")) {

                JSONObject data = object.getJSONObject("data");
                final String DueAmount = data.getString("DueAmount");
                String DueDate = data.getString("DueDate");
                String CustomerName = data.getString("CustomerName");
                String BillNumber = data.getString("BillNumber");
                String BillDate = data.getString("BillDate");
                String BillPeriod = data.getString("BillPeriod");
                android.app.AlertDialog.Builder builder = new android.app.AlertDialog.Builder(activity);
                View view = activity.getLayoutInflater().inflate(R.layout.layout_alert_bill_fetch, null);
                final Button btm_Bill_fetch = view.findViewById(R.id.btm_Bill_fetch);
                Button btm_Bill_cancel = view.findViewById(R.id.btm_Bill_cancel);
                // For example, a DueAmount of "450.00" labels the button "Select Rs.450.00".
                btm_Bill_fetch.setText("Select Rs." + DueAmount);
                final LinearLayout dueAmountRow = view.findViewById(R.id.linearDueAmt);

                TextView txtView = view.findViewById(R.id.txt_due_amount);
                txtView.setText(DueAmount);
                dueAmountRow.setVisibility(View.VISIBLE);
                TextView billFetchTitle = view.findViewById(R.id.billFetchTitle);
                billFetchTitle.setText("" + object.getString("status"));

                final LinearLayout dueDateRow = view.findViewById(R.id.linearDueDate);

                TextView txt_due_date = view.findViewById(R.id.txt_due_date);
                txt_due_date.setText(DueDate);
                dueDateRow.setVisibility(View.VISIBLE);

                final LinearLayout customerNameRow = view.findViewById(R.id.linearCustomerName);

                TextView txt_customer_name = view.findViewById(R.id.txt_customer_name);
                txt_customer_name.setText(CustomerName);
                customerNameRow.setVisibility(View.VISIBLE);


                final LinearLayout billNumberRow = view.findViewById(R.id.linearBillNumber);

                TextView txt_Bill_number = view.findViewById(R.id.txt_Bill_number);
                txt_Bill_number.setText(BillNumber);
                billNumberRow.setVisibility(View.VISIBLE);


                final LinearLayout billDateRow = view.findViewById(R.id.linearBillDate);

                TextView txt_BillDate = view.findViewById(R.id.txt_BillDate);
                txt_BillDate.setText(BillDate);
                billDateRow.setVisibility(View.VISIBLE);


                final LinearLayout billPeriodRow = view.findViewById(R.id.linearBillPrioed);

                TextView txt_BillPeroid = view.findViewById(R.id.txt_BillPeroid);
                txt_BillPeroid.setText(BillPeriod);
                billPeriodRow.setVisibility(View.VISIBLE);

                // An empty DueAmount hides the select button, leaving only cancel, so the listener
                // can then only receive false.
                if (DueAmount.length() > 0) {
                    btm_Bill_fetch.setVisibility(View.VISIBLE);
                } else {
                    btm_Bill_fetch.setVisibility(View.GONE);
                }

                builder.setView(view);

                // The dialog is created before the click handlers are attached because both
                // handlers capture it in order to dismiss it.
                final android.app.AlertDialog alertDialog = builder.create();

                alertDialog.show();

                btm_Bill_fetch.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        alertDialog.dismiss();

                        // true means the user accepted the amount; the listener must already be
                        // set or this call fails.
                        dialogInterfaceClickListner.onclick(true, DueAmount);
                    }
                });

                btm_Bill_cancel.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        alertDialog.dismiss();
                        // Cancel also passes DueAmount, so callers must check isOk rather than the
                        // value.
                        dialogInterfaceClickListner.onclick(false, DueAmount);
                    }
                });
            }
        } catch (JSONException e) {

            e.printStackTrace();
        }
    }

    /**
     * The single button is registered as the negative button but always reports true, with an
     * empty value.
     */
    public void showDialogAlert(Context context, String title, String msg, String positive, final DialoInterfaceClickListner dialogClickListner) {
        AlertDialog.Builder builder = new AlertDialog.Builder(context, R.style.AppCompatAlertDialogStyle);
        builder.setTitle(title);
        builder.setMessage(msg);
        builder.setCancelable(false);

        builder.setNegativeButton(positive, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                dialogClickListner.onclick(true, "");
            }
        });

        builder.show();
    }

    /**
     * The negative button reports false and the positive button reports true; the value is always
     * an empty string.
     */
    public void showDialogAlert(Context context, String title, String msg, String negative, String positive, final DialoInterfaceClickListner dialogClickListner) {
        AlertDialog.Builder builder = new AlertDialog.Builder(context, R.style.AppCompatAlertDialogStyle);
        builder.setTitle(title);
        builder.setMessage(msg);
        builder.setCancelable(false);

        builder.setNegativeButton(negative, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                dialogClickListner.onclick(false, "");
            }
        });
        builder.setPositiveButton(positive, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                dialogClickListner.onclick(true, "");
            }
        });
        builder.show();
    }

    public Typeface getTypeFace(final Context context) {
        // Builds a new Typeface from the asset on every call; nothing is cached.
        return Typeface.createFromAsset(context.getAssets(), "OpenSans-Regular.ttf");
    }


    public String getURL(String url) {
        // Only leading and trailing whitespace is removed, and a null url throws a
        // NullPointerException.
        return url.trim();
    }

}
