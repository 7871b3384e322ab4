/*
 * Shows a four-column grid of services whose names, icons and type ids come from lists held on
 * AppController, and on a tap opens the screen that matches the tapped item's numeric type id.
 * Type id 19 instead starts a chain of POST requests sent through the inherited execute method.
 * The first request returns credentials, and the second checks the registration id. Depending on
 * that answer, the dashboard opens at once or only after the user confirms a charge deduction.
 * Every response arrives in onResponseHandler keyed by the tag given to execute. The fields filled
 * by the first response are read by each later step, so the steps must run in that order.
 */
package com.CyviVik.Fragments;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.CyviVik.Activitys.DMRLogin;
import com.CyviVik.Activitys.DTHActivity;
import com.CyviVik.Activitys.DatacardActivity;
import com.CyviVik.Activitys.ElectricityActivity;
import com.CyviVik.Activitys.GASActivity;
import com.CyviVik.Activitys.InsuranceActivity;
import com.CyviVik.Activitys.LandlineActivity;
import com.CyviVik.Activitys.MainActivity;
import com.CyviVik.Activitys.MobileActivity;
import com.CyviVik.Activitys.WaterActivity;
import com.CyviVik.Adapter.WalletItemAdapter;
import com.CyviVik.Controller.AppController;
import com.CyviVik.R;
import com.CyviVik.Utils.BaseFragment;
import com.CyviVik.Utils.DialoInterfaceClickListner;
import com.CyviVik.Utils.GridSpacingItemDecoration;
import com.CyviVik.Utils.PrefManager;
import com.CyviVik.Utils.RecyclerTouchListener;
import com.CyviVik.Utils.Utility;
import com.CyviVik.dmt_2.Activity.Dmt2Login;
import com.CyviVik.pan.PANActivity;
import com.android.volley.Request;
import com.android.volley.VolleyError;
import com.google.android.material.snackbar.Snackbar;
import com.kaopiz.kprogresshud.KProgressHUD;

import java.util.ArrayList;
import java.util.HashMap;

import org.egram.aepslib.DashboardActivity;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class Payment_recharge_Fragment extends BaseFragment {

    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";
    private Context context;
    private KProgressHUD hud;

    /**
     * Filled only by a successful validateMerchantAEPS response. CallAPICheckBCID_AEPS,
     * CallAPIDeductChargeAEPS and CallIntent_AEPS read them, so before that response they are
     * still null.
     */
    String saltKey ,secretKey,bcId,bcEmail,bcPhone,cpID;
    HashMap<String, String> params;

    private RecyclerView rechargeRecyclerView;
    private Intent rechargeIntent;
    /**
     * Ids are kept as strings and parsed on every click. Grid position i indexes this list,
     * serviceName and serviceIcon alike, so the three lists must share length and order.
     */
    private ArrayList<String> serviceTypeId = new ArrayList<>();

    /**
     * Request code passed to startActivityForResult in CallIntent_AEPS and compared in
     * onActivityResult, so both places must see the same value.
     */
    int INTENT_CODE = 1+64;

    private ArrayList<String> serviceName = new ArrayList<>();
    private ArrayList<Integer> serviceIcon= new ArrayList<>();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_payment_recharge_, container, false);
        // The hosting activity is the context used later by every intent, toast and dialog in this
        // fragment.
        context = getActivity();

        rechargeRecyclerView = view.findViewById(R.id.recharge_list_item);


        // The grid reads AppController's lists directly, so it shows whatever those lists hold
        // when the view is created.
        serviceName = AppController.serviceNameFinal;
        serviceIcon = AppController.serviceIconFinal;
        serviceTypeId = AppController.serviceTypeId;


        WalletItemAdapter adapter = new WalletItemAdapter(serviceName, serviceIcon);

        // The span count of 4 appears both here and in the spacing decoration, so change the two
        // together.
        RecyclerView.LayoutManager mLayoutManager = new GridLayoutManager(context,4);
        rechargeRecyclerView.setLayoutManager(mLayoutManager);
        rechargeRecyclerView.addItemDecoration(new GridSpacingItemDecoration(4,5, true));
        rechargeRecyclerView.setAdapter(adapter);
        // Each grid item is routed by its service type id
        rechargeRecyclerView.addOnItemTouchListener(new RecyclerTouchListener(context, rechargeRecyclerView, new MainActivity.ClickListener() {
            @Override
            public void onClick(View view, final int position) {

                // Each branch parses the id again, so a non-numeric id throws
                // NumberFormatException inside the click handler. For example, id "1" opens
                // MobileActivity with plan "pre", and id "2" opens the same activity with plan
                // "post".
                if(Integer.parseInt(serviceTypeId.get(position))==1){

                    Intent in = new Intent(context, MobileActivity.class);
                    in.putExtra("plan", "pre");
                    in.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
                    startActivity(in);
                    getActivity().overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
                }
                else if(Integer.parseInt(serviceTypeId.get(position))==2){

                    Intent in = new Intent(context,MobileActivity.class);
                    in.putExtra("plan", "post");
                    in.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
                    startActivity(in);
                    getActivity().overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
                }
                else if(Integer.parseInt(serviceTypeId.get(position))==3){

                    // Types 3 and 4 build identical DatacardActivity intents with no extras, so
                    // the target screen cannot tell them apart.
                    rechargeIntent = new Intent(context, DatacardActivity.class);
                    rechargeIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
                    startActivity(rechargeIntent);
                    getActivity().overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
                }
                else if(Integer.parseInt(serviceTypeId.get(position))==4){

                    rechargeIntent = new Intent(context, DatacardActivity.class);
                    rechargeIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
                    startActivity(rechargeIntent);
                    getActivity().overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
                }
                else if(Integer.parseInt(serviceTypeId.get(position))==5){

                    rechargeIntent = new Intent(context, DTHActivity.class);
                    rechargeIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
                    startActivity(rechargeIntent);
                    getActivity().overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
                }
                else if(Integer.parseInt(serviceTypeId.get(position))==6){

                    rechargeIntent = new Intent(context, LandlineActivity.class);
                    rechargeIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
                    startActivity(rechargeIntent);
                    getActivity().overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
                }
                else if(Integer.parseInt(serviceTypeId.get(position))==7){

                    rechargeIntent = new Intent(context, ElectricityActivity.class);
                    rechargeIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
                    startActivity(rechargeIntent);
                    getActivity().overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
                }
                else if(Integer.parseInt(serviceTypeId.get(position))==8){

                    rechargeIntent = new Intent(context, GASActivity.class);
                    rechargeIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
                    startActivity(rechargeIntent);
                    getActivity().overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
                }
                else if(Integer.parseInt(serviceTypeId.get(position))==9){

                    rechargeIntent = new Intent(context, InsuranceActivity.class);
                    rechargeIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
                    startActivity(rechargeIntent);
                    getActivity().overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
                }
                else if(Integer.parseInt(serviceTypeId.get(position))==19){

                    // Id 19 opens no screen here. The dashboard starts only after the server
                    // responses handled in onResponseHandler allow it.
                    CallAPIValidateMarchentAEPS();
                }
                else if(Integer.parseInt(serviceTypeId.get(position))==10){
                    // Id 10 only shows a snackbar anchored to the tapped item view.
                    Snackbar.make(view,"Coming Soon!", Snackbar.LENGTH_LONG).show();

                }
                else if(Integer.parseInt(serviceTypeId.get(position))==11){

                    // From here on, branches call addFlags with CLEAR_TOP and CLEAR_TASK, while
                    // the branches above call setFlags with CLEAR_TASK alone.
                    rechargeIntent = new Intent(context, DMRLogin.class);
                    rechargeIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP  | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                    startActivity(rechargeIntent);
                    getActivity().overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
                }
                else if(Integer.parseInt(serviceTypeId.get(position))==21){

                    rechargeIntent = new Intent(context, Dmt2Login.class);
                    rechargeIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP  | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                    startActivity(rechargeIntent);
                    getActivity().overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
                }
                else if(Integer.parseInt(serviceTypeId.get(position))==12){

                    rechargeIntent = new Intent(context, WaterActivity.class);
                    rechargeIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP  | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                    startActivity(rechargeIntent);
                    getActivity().overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
                }
                else if(Integer.parseInt(serviceTypeId.get(position))==13){

                    rechargeIntent = new Intent(context, PANActivity.class);
                    rechargeIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP  | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                    startActivity(rechargeIntent);
                    getActivity().overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
                }
                else {
                    // Any id not listed lands here. For example, id "20" at position 5 toasts
                    // "click 5".
                    Toast.makeText(context, "click " + position, Toast.LENGTH_SHORT).show();
                }


            }

        }));

        return view;
    }

    /**
     * Builds the first request of the chain: a single form field "Request" whose value is a JSON
     * string with the method name and the stored user id and password from PrefManager. It posts
     * to AppController.domainName under the tag validateMerchantAEPS, which onResponseHandler
     * matches.
     */
    private void CallAPIValidateMarchentAEPS() {

        HashMap<String, String> params = new HashMap<>();
        String url = AppController.domainName;
        try {
            // A new HUD replaces the field on each request. It is shown just before execute and
            // dismissed by whichever response handler fires next.
            hud = KProgressHUD.create(getActivity())
                    .setStyle(KProgressHUD.Style.SPIN_INDETERMINATE)
                    .setLabel("Please wait")
                    .setMaxProgress(100);
            hud.setProgress(120);
            PrefManager pref = new PrefManager(getActivity());
            HashMap<String, String> user = pref.getUserDetails();

            String Muserid = user.get("userId");
            String Mpass = user.get("password");

            JSONObject parent = new JSONObject();

            parent.put("MethodName", "checkbcid");
            parent.put("UserID", Muserid);
            parent.put("Password", Mpass);

            // The JSON is serialized into one string parameter, unlike the AEPS requests below,
            // which send separate form fields.
            params.put("Request", parent.toString());

            // Only the key names are logged, so parameter values never reach the log here.
            Log.d("String UTL", params.keySet().toString());


        } catch (Exception e) {
            e.printStackTrace();
        }
        hud.show();
        execute(Request.Method.POST, url, params, "validateMerchantAEPS");


    }

    /**
     * Single callback for every execute in this fragment. It dismisses the current HUD first and
     * then dispatches on the tag, so a tag with no matching case only closes the HUD.
     */
    @Override
    public void onResponseHandler(String response, String method) {
        hud.dismiss();
        try {
            switch (method) {
                case "validateMerchantAEPS":
                    try {

                        // This response is a JSON array. Its first element's Status of "0" means
                        // success, and its Description holds another JSON array encoded as a
                        // string, which must be parsed a second time.
                        JSONArray jsonArray = new JSONArray(response);
                        JSONObject first = jsonArray.getJSONObject(0);
                        if (first.getString("Status").equalsIgnoreCase("0")) {

                            String s = first.getString("Description");
                            // Element 0 of the inner array must contain all six keys. If any key
                            // is missing, getString throws, the catch below prints the trace, and
                            // the chain stops with no message to the user.
                            JSONArray jsonArray1 = new JSONArray(s);

                            JSONObject Mfirst = jsonArray1.getJSONObject(0);

                            saltKey = Mfirst.getString("SaltKey");
                            secretKey = Mfirst.getString("SecretKey");
                            bcId = Mfirst.getString("BCRegistrationId");
                            bcEmail = Mfirst.getString("Email");
                            bcPhone = Mfirst.getString("Mobile");
                            cpID = Mfirst.getString("CPId");

                            // The next request runs only after bcId is assigned, because
                            // CallAPICheckBCID_AEPS sends it.
                            CallAPICheckBCID_AEPS();

                        } else {
                            // The failure text is read from the key "Error Description", which
                            // contains a space. If that key is absent, the JSONException is caught
                            // and no toast appears.
                            Toast.makeText(context, "" + first.getString("Error Description"), Toast.LENGTH_SHORT).show();
                        }

                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    break;
                // This response is a JSON object. Statuscode "TXN" with data "1" opens the
                // dashboard at once, and data "0" asks the user to confirm the activation charge.
                // Any other data value under TXN does nothing.
                case "bcidcheckviaMobileAEPS":
                    try {
                        JSONObject jsonObject = new JSONObject(response);
                        if (jsonObject.getString("statuscode").equalsIgnoreCase("TXN")) {

                            if (jsonObject.getString("data").equalsIgnoreCase("1")) {
                                CallIntent_AEPS();
                            } else if (jsonObject.getString("data").equalsIgnoreCase("0")) {


                                // The deduction request is sent only when the dialog callback
                                // reports true; otherwise the flow ends here with nothing sent.
                                Utility.getInstance().showDialogAlert(context, "OnBoard Activation Conformation", "Deduct activation charge", "No", "Yes", new DialoInterfaceClickListner() {
                                    @Override
                                    public void onclick(boolean isOtpValid, String otp) {

                                        if (isOtpValid) {

                                            CallAPIDeductChargeAEPS();
                                        }
                                    }
                                });

                            }
                        }else {
                            Toast.makeText(context, "" + jsonObject.getString("status"), Toast.LENGTH_SHORT).show();
                        }


                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    break;
                // The dashboard opens only when statuscode is "TXN" and data is exactly "000". Any
                // other data value under TXN gives the user no feedback.
                case "deductcharges_MobileAEPS":
                    try {
                        JSONObject jsonObject = new JSONObject(response);
                        if (jsonObject.getString("statuscode").equalsIgnoreCase("TXN")) {

                            if (jsonObject.getString("data").equalsIgnoreCase("000")) {
                                CallIntent_AEPS();
                            }
                        } else {
                            Toast.makeText(context, "" + jsonObject.getString("status"), Toast.LENGTH_SHORT).show();
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    break;
            }
        } catch (Exception e) {
            e.printStackTrace();

        }
    }

    /**
     * Second step of the chain. It posts plain form fields to AppController.domainAEPS rather than
     * domainName and sends the bcId stored by the first response, so it must run after that
     * response is parsed.
     */
    private void CallAPICheckBCID_AEPS() {

        HashMap<String, String> params = new HashMap<>();
        String url = AppController.domainName;
        try {
            hud = KProgressHUD.create(getActivity())
                    .setStyle(KProgressHUD.Style.SPIN_INDETERMINATE)
                    .setLabel("Please wait")
                    .setMaxProgress(100);
            hud.setProgress(120);


            // The method name sent lacks the "AEPS" suffix that the response tag carries. The tag
            // is only a local key for the switch in onResponseHandler.
            params.put("MethodName", "bcidcheckviaMobile");
            params.put("MerchantID", AppController.merchantID);
            params.put("MerchantKey", AppController.merchantKeyAEPS);
            params.put("BCRegistrationId", bcId);

            Log.d("String UTL", params.keySet().toString());

        } catch (Exception e) {
            e.printStackTrace();
        }
        hud.show();
        execute(Request.Method.POST, AppController.domainAEPS, params, "bcidcheckviaMobileAEPS");
    }

    /**
     * Passes the six stored fields as extras, with bcId sent twice under "BcId" and "UserId". The
     * activity is started for a result so its outcome returns through onActivityResult under
     * INTENT_CODE.
     */
    private void CallIntent_AEPS() {
        Intent in = new Intent(getActivity(), DashboardActivity.class);

        in.putExtra("saltKey", saltKey);
        in.putExtra("secretKey", secretKey);
        in.putExtra("BcId", bcId);
        in.putExtra("UserId", bcId);
        in.putExtra("bcEmailId", bcEmail);
        in.putExtra("Phone1", bcPhone);
        in.putExtra("cpid", cpID);

        startActivityForResult(in, INTENT_CODE);
    }

    /**
     * Same request shape as CallAPICheckBCID_AEPS but with a different method name and tag. It is
     * reached only after the user confirms the dialog.
     */
    private void CallAPIDeductChargeAEPS() {

        HashMap<String, String> params = new HashMap<>();
        String url = AppController.domainName;
        try {
            hud = KProgressHUD.create(getActivity())
                    .setStyle(KProgressHUD.Style.SPIN_INDETERMINATE)
                    .setLabel("Please wait")
                    .setMaxProgress(100);
            hud.setProgress(120);

            params.put("MethodName", "deductcharges_Mobile");
            params.put("MerchantID", AppController.merchantID);
            params.put("MerchantKey", AppController.merchantKeyAEPS);
            params.put("BCRegistrationId", bcId);

            Log.d("String UTL", params.keySet().toString());

        } catch (Exception e) {
            e.printStackTrace();
        }
        hud.show();
        execute(Request.Method.POST, AppController.domainAEPS, params, "deductcharges_MobileAEPS");
    }


    /**
     * A network failure on any of the three requests closes the HUD and shows a generic message.
     * The chain stops there, and the user must tap the item again to restart it.
     */
    @Override
    public void onErrorResponseHandler(VolleyError volleyError) {
        hud.dismiss();
        Toast.makeText(context, R.string.w_server_not_responding, Toast.LENGTH_SHORT).show();
    }


    /**
     * Only results carrying INTENT_CODE are handled; other request codes are passed to super and
     * otherwise ignored.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        try {
            if (requestCode == INTENT_CODE) {
                String msg = "";
                if (resultCode == Activity.RESULT_OK) {
                    // The message joins StatusCode and Message with no separator. For example, "1"
                    // and "Done" produce "1Done", and a missing extra appears as "null".
                    msg = "" + data.getStringExtra("StatusCode");
                    msg += data.getStringExtra("Message");
                } else if (data != null) {
                    msg = "" + data.getStringExtra("StatusCode");
                    msg += data.getStringExtra("Message");
                } else
                    Toast.makeText(this.context, "Data is null", Toast.LENGTH_SHORT).show();
                Toast.makeText(this.context, "" + msg, Toast.LENGTH_SHORT).show();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
