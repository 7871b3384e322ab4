/*
 * Decides what happens after the dashboard asks the server whether a transaction screen may be
 * opened. It reads the first entry of the response list and saves its device id to
 * BcSessionManager. The entry's per-type codes, status code, live flags and status then pick one
 * outcome: open the mobile verification screen, show a message dialog, show a snackbar, or request
 * an OTP through the dashboard with the same dialog. The activity name and service name given to
 * the constructor drive that choice. Any exception while reading the response is caught and shown
 * as a generic snackbar.
 */
package maha;

import android.app.Dialog;
import android.content.Intent;

import java.util.ArrayList;

import org.egram.aepslib.DashboardActivity;
import org.egram.aepslib.aeps.MobileVerifyActivity;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class TransactionStatusCallback implements Callback<ArrayList<ServiceStatusConfig>> {

    /**
     * Activity that made the request; its static helpers supply the context, the root layout and
     * the three service names compared below.
     */
    public final DashboardActivity dashboardActivity;
    /**
     * Requested screen name. The off-switch checks match it by suffix, and the routing below
     * matches the whole name, ignoring case.
     */
    public final String activityName;
    /**
     * Progress dialog owned by the caller; every path either dismisses it or, for a "K" status,
     * passes it on.
     */
    public final Dialog dialog;
    /**
     * Compared with the dashboard's three service names to choose which live flag and which set of
     * screen names apply.
     */
    public final String serviceName;
    public final String bcId;
    /**
     * bcId and phoneNumber are used only for the OTP request on a "K" status; the pending messages
     * read BcId from BcSessionManager instead.
     */
    public final String phoneNumber;

    public TransactionStatusCallback(DashboardActivity dashboardActivity, String activityName, Dialog dialog, String serviceName, String bcId, String phoneNumber) {
        this.dashboardActivity = dashboardActivity;
        this.activityName = activityName;
        this.dialog = dialog;
        this.serviceName = serviceName;
        this.bcId = bcId;
        this.phoneNumber = phoneNumber;
    }

    @Override
    public void onResponse(Call<ArrayList<ServiceStatusConfig>> call, Response<ArrayList<ServiceStatusConfig>> response) {
        if (response.code() == 200) {
            try {

                // Saved before any other check, so the token is stored even when the request is
                // refused later. Appending "" makes a String of whatever getDeviceId returns, and
                // a null becomes the text "null". An empty list or a null body throws here and
                // ends in the catch block.
                BcSessionManager.getInstance().setDeviceToken(response.body().get(0).getDeviceId() + "");

                // Set only by a branch that shows a message dialog; on every other path they are
                // not used.
                String message = "";
                String title = "";
                String url = "";
                // typeEnabled stays true unless the requested transaction type is switched off.
                // When it is false, the "unavailable" dialog is shown instead of going on.
                boolean typeEnabled = true;

                // Each name is checked with its Icici or Kotak prefix too, so a switched-off
                // transaction type of any bank shows the dialog. A null code for a matching name
                // throws.
                if (activityName.endsWith("CashWithdrawActivity") && response.body().get(0).getCwCode().equalsIgnoreCase("false")) {
                    // Only the text "false", in any letter case, switches a type off; any other
                    // value keeps typeEnabled true and falls through to the routing. Example: a
                    // name ending in CashWithdrawActivity with getCwCode "FALSE" shows "Cash
                    // Withdraw is currently unavailable!".
                    typeEnabled = false;
                    title = "Sorry!";
                    message = "Cash Withdraw" + " is currently unavailable!";
                } else if (activityName.endsWith("CashDepositActivity") && response.body().get(0).getCdCode().equalsIgnoreCase("false")) {
                    typeEnabled = false;
                    title = "Sorry!";
                    message = "Cash Deposit" + " is currently unavailable!";
                } else if (activityName.endsWith("BalanceInquiryActivity") && response.body().get(0).getBeCode().equalsIgnoreCase("false")) {
                    typeEnabled = false;
                    title = "Sorry!";
                    message = "Balance Inquiry" + " is currently unavailable!";
                } else if (activityName.endsWith("MiniStatementActivity") && response.body().get(0).getMsCode().equalsIgnoreCase("false")) {
                    typeEnabled = false;
                    title = "Sorry!";
                    message = "Mini Statement" + " is currently unavailable!";
                }

                if (typeEnabled) {
                    // Status code "001" leads to the service checks; any other code, null
                    // included, goes to the status-only handling in the else branch.
                    if (response.body().get(0).getStatusCode() != null && response.body().get(0).getStatusCode().equalsIgnoreCase("001")) {
                        // Dismissed once here, so every outcome below, including those that start
                        // nothing, leaves no progress dialog on screen.
                        dialog.dismiss();
                        // The three service branches are tried in order. The first one whose live
                        // flag is set and whose service name matches the dashboard's wins; if none
                        // match, the "not available" snackbar is shown.
                        if (response.body().get(0).isServiceLive() && serviceName.equalsIgnoreCase(DashboardActivity.getAepsServiceName(dashboardActivity))) {
                            // Status "A" routes to the mobile verification screen and "P" shows a
                            // pending dialog. Any other status shows nothing, and a null status
                            // throws into the catch block.
                            if (response.body().get(0).getStatus().equalsIgnoreCase("A")) {
                                // Names are matched whole here, so only the unprefixed screen
                                // names open from this branch, and only when their code is "true",
                                // ignoring case. The dashboard is not finished, so back returns to
                                // it; FLAG_ACTIVITY_FORWARD_RESULT passes any pending result on to
                                // the new screen.
                                if (activityName.equalsIgnoreCase("CashWithdrawActivity") && response.body().get(0).getCwCode().equalsIgnoreCase("true")) {
                                    Intent intent = new Intent(DashboardActivity.getActivityContext(dashboardActivity), MobileVerifyActivity.class);
                                    intent.putExtra("TransactionType", activityName);
                                    intent.addFlags(Intent.FLAG_ACTIVITY_FORWARD_RESULT);
                                    dashboardActivity.startActivity(intent);
                                    new AlertHelper().applyTransition(dashboardActivity);
                                } else if (activityName.equalsIgnoreCase("CashDepositActivity") && response.body().get(0).getCdCode().equalsIgnoreCase("true")) {
                                    Intent intent = new Intent(DashboardActivity.getActivityContext(dashboardActivity), MobileVerifyActivity.class);
                                    intent.putExtra("TransactionType", activityName);
                                    intent.addFlags(Intent.FLAG_ACTIVITY_FORWARD_RESULT);
                                    dashboardActivity.startActivity(intent);
                                    new AlertHelper().applyTransition(dashboardActivity);
                                } else if (activityName.equalsIgnoreCase("BalanceInquiryActivity") && response.body().get(0).getBeCode().equalsIgnoreCase("true")) {
                                    Intent intent = new Intent(DashboardActivity.getActivityContext(dashboardActivity), MobileVerifyActivity.class);
                                    intent.putExtra("TransactionType", activityName);
                                    intent.addFlags(Intent.FLAG_ACTIVITY_FORWARD_RESULT);
                                    dashboardActivity.startActivity(intent);
                                    new AlertHelper().applyTransition(dashboardActivity);
                                } else if (activityName.equalsIgnoreCase("MiniStatementActivity") && response.body().get(0).getMsCode().equalsIgnoreCase("true")) {
                                    Intent intent = new Intent(DashboardActivity.getActivityContext(dashboardActivity), MobileVerifyActivity.class);
                                    intent.putExtra("TransactionType", activityName);
                                    intent.addFlags(Intent.FLAG_ACTIVITY_FORWARD_RESULT);
                                    dashboardActivity.startActivity(intent);
                                    new AlertHelper().applyTransition(dashboardActivity);
                                }
                            } else if (response.body().get(0).getStatus().equalsIgnoreCase("P")) {
                                // The pending text is built from the session's BcId and shown with
                                // url "aeps"; the other two service branches show the same dialog.
                                title = "Pending!";
                                message = BcSessionManager.getInstance().getBcId() + ", Your AePS Status Is Pending For Final Approval!";
                                url = "aeps";
                                dashboardActivity.showMessageDialog(title, message, url);
                            }
                        } else if (response.body().get(0).isIciciLive() && serviceName.equalsIgnoreCase(DashboardActivity.getIciciServiceName(dashboardActivity))) {
                            if (response.body().get(0).getStatus().equalsIgnoreCase("A")) {
                                // Same routing as the first branch, but only the screen names with
                                // this branch's prefix open.
                                if (activityName.equalsIgnoreCase("IciciCashWithdrawActivity") && response.body().get(0).getCwCode().equalsIgnoreCase("true")) {
                                    Intent intent = new Intent(DashboardActivity.getActivityContext(dashboardActivity), MobileVerifyActivity.class);
                                    intent.putExtra("TransactionType", activityName);
                                    intent.addFlags(Intent.FLAG_ACTIVITY_FORWARD_RESULT);
                                    dashboardActivity.startActivity(intent);
                                    new AlertHelper().applyTransition(dashboardActivity);
                                } else if (activityName.equalsIgnoreCase("IciciCashDepositActivity") && response.body().get(0).getCdCode().equalsIgnoreCase("true")) {
                                    Intent intent = new Intent(DashboardActivity.getActivityContext(dashboardActivity), MobileVerifyActivity.class);
                                    intent.putExtra("TransactionType", activityName);
                                    intent.addFlags(Intent.FLAG_ACTIVITY_FORWARD_RESULT);
                                    dashboardActivity.startActivity(intent);
                                    new AlertHelper().applyTransition(dashboardActivity);
                                } else if (activityName.equalsIgnoreCase("IciciBalanceInquiryActivity") && response.body().get(0).getBeCode().equalsIgnoreCase("true")) {
                                    Intent intent = new Intent(DashboardActivity.getActivityContext(dashboardActivity), MobileVerifyActivity.class);
                                    intent.putExtra("TransactionType", activityName);
                                    intent.addFlags(Intent.FLAG_ACTIVITY_FORWARD_RESULT);
                                    dashboardActivity.startActivity(intent);
                                    new AlertHelper().applyTransition(dashboardActivity);
                                } else if (activityName.equalsIgnoreCase("IciciMiniStatementActivity") && response.body().get(0).getMsCode().equalsIgnoreCase("true")) {
                                    Intent intent = new Intent(DashboardActivity.getActivityContext(dashboardActivity), MobileVerifyActivity.class);
                                    intent.putExtra("TransactionType", activityName);
                                    intent.addFlags(Intent.FLAG_ACTIVITY_FORWARD_RESULT);
                                    dashboardActivity.startActivity(intent);
                                    new AlertHelper().applyTransition(dashboardActivity);
                                }
                            } else if (response.body().get(0).getStatus().equalsIgnoreCase("P")) {
                                title = "Pending!";
                                message = BcSessionManager.getInstance().getBcId() + ", Your AePS Status Is Pending For Final Approval!";
                                url = "aeps";
                                dashboardActivity.showMessageDialog(title, message, url);
                            }
                        } else if (response.body().get(0).isKotakLive() && serviceName.equalsIgnoreCase(DashboardActivity.getKotakServiceName(dashboardActivity))) {
                            if (response.body().get(0).getStatus().equalsIgnoreCase("A")) {
                                // Third service branch, with the same status and code rules and
                                // its own prefixed screen names.
                                if (activityName.equalsIgnoreCase("KotakCashWithdrawActivity") && response.body().get(0).getCwCode().equalsIgnoreCase("true")) {
                                    Intent intent = new Intent(DashboardActivity.getActivityContext(dashboardActivity), MobileVerifyActivity.class);
                                    intent.putExtra("TransactionType", activityName);
                                    intent.addFlags(Intent.FLAG_ACTIVITY_FORWARD_RESULT);
                                    dashboardActivity.startActivity(intent);
                                    new AlertHelper().applyTransition(dashboardActivity);
                                } else if (activityName.equalsIgnoreCase("KotakCashDepositActivity") && response.body().get(0).getCdCode().equalsIgnoreCase("true")) {
                                    Intent intent = new Intent(DashboardActivity.getActivityContext(dashboardActivity), MobileVerifyActivity.class);
                                    intent.putExtra("TransactionType", activityName);
                                    intent.addFlags(Intent.FLAG_ACTIVITY_FORWARD_RESULT);
                                    dashboardActivity.startActivity(intent);
                                    new AlertHelper().applyTransition(dashboardActivity);
                                } else if (activityName.equalsIgnoreCase("KotakBalanceInquiryActivity") && response.body().get(0).getBeCode().equalsIgnoreCase("true")) {
                                    Intent intent = new Intent(DashboardActivity.getActivityContext(dashboardActivity), MobileVerifyActivity.class);
                                    intent.putExtra("TransactionType", activityName);
                                    intent.addFlags(Intent.FLAG_ACTIVITY_FORWARD_RESULT);
                                    dashboardActivity.startActivity(intent);
                                    new AlertHelper().applyTransition(dashboardActivity);
                                } else if (activityName.equalsIgnoreCase("KotakMiniStatementActivity") && response.body().get(0).getMsCode().equalsIgnoreCase("true")) {
                                    Intent intent = new Intent(DashboardActivity.getActivityContext(dashboardActivity), MobileVerifyActivity.class);
                                    intent.putExtra("TransactionType", activityName);
                                    intent.addFlags(Intent.FLAG_ACTIVITY_FORWARD_RESULT);
                                    dashboardActivity.startActivity(intent);
                                    new AlertHelper().applyTransition(dashboardActivity);
                                }
                            } else if (response.body().get(0).getStatus().equalsIgnoreCase("P")) {
                                title = "Pending!";
                                message = BcSessionManager.getInstance().getBcId() + ", Your AePS Status Is Pending For Final Approval!";
                                url = "aeps";
                                dashboardActivity.showMessageDialog(title, message, url);
                            }
                        } else {
                            // Reached when no live flag pairs with a matching service name, for
                            // example when a service is live but serviceName names another one.
                            new AlertHelper().showSnackBar(DashboardActivity.getRootLayout(dashboardActivity), "Sorry, This service is not available right now!", DialogConstants.snackBarColorId);
                        }
                    } else {
                        // With a status code other than "001", only the status is read: "P" and
                        // any unknown value end in a snackbar, while "K" goes on to an OTP
                        // request.
                        if (response.body().get(0).getStatus().equalsIgnoreCase("P")) {
                            dialog.dismiss();
                            new AlertHelper().showSnackBar(DashboardActivity.getRootLayout(dashboardActivity), "Status Is Pending!", DialogConstants.snackBarColorId);
                        } else if (response.body().get(0).getStatus().equalsIgnoreCase("K")) {
                            // The dialog is passed on while still showing and is not dismissed on
                            // this path; true is the last argument to requestBcOtp.
                            DashboardActivity.requestBcOtp(dashboardActivity, activityName, bcId, phoneNumber, dialog, true);
                        } else {
                            dialog.dismiss();
                            new AlertHelper().showSnackBar(DashboardActivity.getRootLayout(dashboardActivity), "Server Error.Please try again later", DialogConstants.snackBarColorId);
                        }
                    }
                } else {
                    // Switched-off path: the dialog closes and the dialog shows the title and
                    // message set by the matching off-check.
                    dialog.dismiss();
                    dashboardActivity.showMessageDialog(title, message, url);
                }
            } catch (Exception e) {
                // Catches failures anywhere above, such as an empty list, a null body, or a null
                // code or status, so the dialog is still dismissed.
                dialog.dismiss();
                e.printStackTrace();
                new AlertHelper().showSnackBar(DashboardActivity.getRootLayout(dashboardActivity), "Something went wrong.Please try again later.", DialogConstants.snackBarColorId);
            }
        } else {
            // Any HTTP code but 200 skips the body entirely, so no device token is saved.
            new AlertHelper().showSnackBar(DashboardActivity.getRootLayout(dashboardActivity), "Server Error.Please try again later", DialogConstants.snackBarColorId);
            dialog.dismiss();
        }
    }

    @Override
    public void onFailure(Call<ArrayList<ServiceStatusConfig>> call, Throwable t) {
        // Called when the request produced no usable response, such as on a network error; the
        // dialog closes before the snackbar shows.
        dialog.dismiss();
        new AlertHelper().showSnackBar(DashboardActivity.getRootLayout(dashboardActivity), "Connection Problem.Please try again later.", DialogConstants.snackBarColorId);
    }
}
