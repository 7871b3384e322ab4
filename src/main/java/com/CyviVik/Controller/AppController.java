/*
 * Application subclass that Android creates once per process, serving as shared state and the
 * network entry point. Public static fields hold endpoints, lookup tables, per-session values and
 * cached lists that other classes read and overwrite directly. onCreate fills the service name and
 * icon maps keyed by string service ID, registers a connectivity receiver, overrides a font and
 * starts a Firebase Remote Config fetch over local defaults. Network requests go through one
 * lazily created Volley queue, tagged so that cancelPendingRequests can drop them as a group.
 */
package com.CyviVik.Controller;

import android.app.Application;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.text.TextUtils;
import android.util.Log;

import androidx.annotation.NonNull;

import com.CyviVik.Models.CircleList;
import com.CyviVik.Models.OperatorList;
import com.CyviVik.Models.RemitterDetails;
import com.CyviVik.R;
import com.CyviVik.Services.ConnectivityReceiver;
import com.CyviVik.Utils.TypefaceUtil;
import com.CyviVik.dmt_2.Model.Dmt2RemitterDetails;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.Volley;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class AppController extends Application {
    /**
     * The default Volley request tag, also used as the log tag.
     */
    public static final String TAG = AppController.class.getSimpleName();
    public static ArrayList<String> circleList = new ArrayList<>();
    public static ArrayList<CircleList> circleListClass = new ArrayList<>();
    public static RemitterDetails.Remitter remitterDetail = new RemitterDetails.Remitter();
    public static ArrayList<RemitterDetails.Beneficiary> beneficiaryList = new ArrayList<>();
    public static HashMap<String, String> serviceName = new HashMap<>();
    public static HashMap<String, Integer> serviceIcon = new HashMap<>();
    public static ArrayList<OperatorList> operatorLists = new ArrayList<>();
    public static ArrayList<String> serviceNameFinal = new ArrayList<>();
    public static ArrayList<Integer> serviceIconFinal = new ArrayList<>();
    /**
     * Ends in '?', so callers append query parameters directly to this string.
     */
    public static String domainName = "https://payments.example/api/AndroidServices.aspx?";
    public static String domainNameSignUP = "/api/AndroidServices_SignupB2B.aspx";
    public static String DMR_Url = "https://payments.example/api/DMR_AndroidServices.aspx?";
    public static String domainAEPS = "https://recharge-api.example/api/Api_AEPS2.aspx";
    public static String billFetchUrl = "https://recharge-api.example/api/billFetch.aspx";
    public static String planFetchUrl = "https://plans.example/API/PlanFetchAPI.aspx?";
    public static String domainMain = "https://payments.example";
    /**
     * Built from domainMain once, when the class is initialised, so a later change to domainMain
     * does not change this value.
     */
    public static String domainDmt2 = domainMain + "/api/DMT2_AndroidService.aspx";
    public static String domainName_base_retrofit = "https://payments.example";
    public static String sendMsg = "5550100000";
    public static String msg;
    public static String longcode = "ER";
    public static String transactionPassword = "";
    public static String surchargeAmt = "0";
    public static String surchargeAmtFull = "0";
    public static boolean billFetchRequests = true;
    public static ArrayList<String> serviceTypeId = new ArrayList<>();
    public static String remittorMobile = "";
    public static Dmt2RemitterDetails.DataBean dmt2RemitterData = new Dmt2RemitterDetails.DataBean();
    public static AppController mInstance;
    public static String merchantID = "MERCHANT_ID";
    public static String merchantKeyAEPS = "MERCHANT_KEY_AEPS";
    public static String merchantKeyMicroATM = "";
    public static boolean panService = false;
    public static boolean AEPSService = false;
    public static boolean MicroATMService = false;
    /**
     * onCreate writes the AEPS map entries under the literal "19", not through this field, so the
     * two must be changed together.
     */
    public static String serviceIDAEPS = "19";
    public static String serviceIDMicroATM = "";
    /**
     * onCreate uses this value as the map key for the Pancard name and icon, so changing it moves
     * those entries.
     */
    public static String serviceIDPAN = "13";
    public static String accessToken = "";
    /**
     * Created on the first getRequestQueue call and reused afterwards.
     */
    private RequestQueue mRequestQueue;

    @Override
    public void onCreate() {
        super.onCreate();
        mInstance = this;
        // Some names contain '\n', which a TextView renders as a line break.
        serviceName.put("1", "Mobile\nPrepaid");
        serviceName.put("2", "Mobile\nPostpaid");
        serviceName.put("3", "Datacard");
        serviceName.put("4", "Datacard\nPostpaid");
        serviceName.put("5", "DTH");
        serviceName.put("6", "Landline");
        serviceName.put("7", "Electricity");
        serviceName.put("8", "Gas");
        serviceName.put("9", "Insurance");
        serviceName.put("10", "Other");
        serviceName.put("11", "Money\nTransfer");
        serviceName.put("21", "DMT 2");
        serviceName.put("12", "Water");
        serviceName.put(serviceIDPAN, "Pancard");
        serviceName.put("19", "AEPS");

        // Keyed the same as serviceName, entry for entry, so one key finds both a label and an
        // icon.
        serviceIcon.put("1", R.drawable.prepaid_icon);
        serviceIcon.put("2", R.drawable.postpaid_mobile_icon);
        serviceIcon.put("3", R.drawable.datacard_icon);
        serviceIcon.put("4", R.drawable.datacard_postpaid_icon);
        serviceIcon.put("5", R.drawable.dth_icon);
        serviceIcon.put("6", R.drawable.landline_icon);
        serviceIcon.put("7", R.drawable.electricty_icon);
        serviceIcon.put("8", R.drawable.gas_icon);
        serviceIcon.put("9", R.drawable.insurance_icon);
        serviceIcon.put("10", R.mipmap.money);
        serviceIcon.put("11", R.drawable.fund_transfer_icon);
        serviceIcon.put("21", R.drawable.fund_transfer_icon);
        serviceIcon.put("12", R.drawable.water_icon);
        serviceIcon.put(serviceIDPAN, R.drawable.pancard_icon);
        serviceIcon.put("19", R.drawable.aeps_icon);
        // Registered at runtime with a CONNECTIVITY_ACTION filter, so network changes reach
        // ConnectivityReceiver while the process runs.
        registerReceiver(new ConnectivityReceiver(), new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));
        TypefaceUtil.overrideFont(getApplicationContext(), "SERIF", "fontawesome-webfont.ttf");
        final FirebaseRemoteConfig firebaseRemoteConfig = FirebaseRemoteConfig.getInstance();
        // These defaults apply until a fetched config is activated, so reads return them on first
        // launch or after a failed fetch.
        Map<String, Object> remoteConfigDefaults = new HashMap();
        remoteConfigDefaults.put("force_update_required", Boolean.valueOf(false));
        remoteConfigDefaults.put("force_update_current_version", "1.0");
        remoteConfigDefaults.put("force_update_store_url", "https://play.google.com/store/apps/details?id=com.example.recharge");
        firebaseRemoteConfig.setDefaults(remoteConfigDefaults);
        // The argument is a cache expiry in seconds, so a cached config less than 60 seconds old
        // is reused instead of contacting the server.
        firebaseRemoteConfig.fetch(60).addOnCompleteListener(new OnCompleteListener<Void>() {
            @Override
            public void onComplete(@NonNull Task<Void> task) {
                // Fetched values take effect only after activateFetched, and a failed fetch leaves
                // the defaults or earlier activated values in place.
                if (task.isSuccessful()) {
                    Log.d(TAG, "remote config is fetched. " + firebaseRemoteConfig.getString("force_update_current_version"));
                    firebaseRemoteConfig.activateFetched();
                }
            }
        });
    }

    /**
     * Returns the instance stored in onCreate, which is null if called before the Application has
     * been created.
     */
    public static synchronized AppController getInstance() {
        return mInstance;
    }

    /**
     * The listener goes into a static field of ConnectivityReceiver, so each call replaces the
     * previous listener.
     */
    public void setConnectivityListener(ConnectivityReceiver.ConnectivityReceiverListener listener) {
        ConnectivityReceiver.connectivityReceiverListener = listener;
    }

    /**
     * Built with the application context, so the queue does not keep an Activity alive.
     */
    public RequestQueue getRequestQueue() {
        if (mRequestQueue == null) {
            mRequestQueue = Volley.newRequestQueue(getApplicationContext());
        }
        return mRequestQueue;
    }

    /**
     * A tag lets cancelPendingRequests cancel a group of requests; a null or empty tag also falls
     * back to TAG, because TextUtils.isEmpty treats null as empty.
     */
    public <T> void addToRequestQueue(Request<T> req, String tag) {
        // set the default tag if tag is empty
        req.setTag(TextUtils.isEmpty(tag) ? TAG : tag);
        getRequestQueue().add(req);
    }

    public <T> void addToRequestQueue(Request<T> req) {
        // Always tagged with TAG, so cancelPendingRequests(TAG) also cancels these requests.
        req.setTag(TAG);
        getRequestQueue().add(req);
    }

    public void cancelPendingRequests(Object tag) {
        // Skipping a null queue avoids creating one just to cancel, since nothing can be pending
        // before the first request.
        if (mRequestQueue != null) {
            mRequestQueue.cancelAll(tag);
        }
    }
}
