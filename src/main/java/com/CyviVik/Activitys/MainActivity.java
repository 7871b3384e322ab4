/*
 * Hosts the home screen: a toolbar with balance and QR button, a banner slider, and a bottom
 * navigation bar that swaps fragments in one container. Opening the screen sends a banner request
 * and starts a chain of POST requests. Operators load first, then active services, then circles,
 * and each step is sent from the response handler of the step before it. Every response and error
 * comes back through onResponseHandler or onErrorHandler, keyed by the tag string passed to
 * execute. Results are stored in static lists on AppController for other screens to use, and the
 * balance is fetched again on every resume.
 */
package com.CyviVik.Activitys;

import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.util.Base64;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.CyviVik.Controller.AppController;
import com.CyviVik.Dialogs.DialogUtils;
import com.CyviVik.Fragments.Payment_recharge_Fragment;
import com.CyviVik.Fragments.ProfileFragment;
import com.CyviVik.Fragments.WalletFragment;
import com.CyviVik.Models.BannerModel;
import com.CyviVik.Models.CircleList;
import com.CyviVik.Models.OperatorList;
import com.CyviVik.Models.ServiceTypeList;
import com.CyviVik.R;
import com.CyviVik.Services.ConnectivityReceiver;
import com.CyviVik.Utils.BaseActivity;
import com.CyviVik.Utils.PrefManager;
import com.CyviVik.Utils.Utility;
import com.CyviVik.slider_new.MainSliderAdapter;
import com.CyviVik.slider_new.PicassoImageLoadingService;
import com.android.volley.Request;
import com.android.volley.VolleyError;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.snackbar.Snackbar;
import com.google.zxing.integration.android.IntentIntegrator;
import com.google.zxing.integration.android.IntentResult;
import com.kaopiz.kprogresshud.KProgressHUD;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import ss.com.bannerslider.Slider;

/**
 * Takes part in connectivity callbacks through the listener interface and gets request dispatch
 * from BaseActivity. All network results arrive on one handler, which switches on the tag given
 * with the request.
 */
public class MainActivity extends BaseActivity implements ConnectivityReceiver.ConnectivityReceiverListener {

    public static final String PREFS_NAME = "LoginPrefs";
    /**
     * Reused as scratch space by every response branch. Each branch overwrites them, so their
     * values only mean something inside the branch that just set them.
     */
    private JSONArray arr;
    private JSONObject obj;
    private String balanceAmt;
    private BottomNavigationView navigation;
    private String userName;
    private String userMobile;
    private JSONObject balanceParam,serviceParams,circleParameter;
    private PrefManager prefManager;
    /**
     * UserID and Password are read from PrefManager once in bindViews and sent in every request
     * body. requestURL holds AppController.domainName.
     */
    private String UserID, Password, requestURL,packageId;
    private HashMap<String, String> params;
    private TextView headerCusName, headerCusMobile;
    private Menu menu;
    private Toolbar toolbar;
    /**
     * Request code compared in onActivityResult; a result carrying this code restarts the activity
     * instead of being handled as a scan.
     */
    private static int CODE = 1;
    private ArrayList<ServiceTypeList> serviceList = new ArrayList<ServiceTypeList>();
    private ArrayList<String> serviceTypeName = new ArrayList<String>();
    private ArrayList<String> serviceTypeId = new ArrayList<String>();
    private FloatingActionButton fb_help_support;
    private ImageView img_qrCode;
    private ProgressDialog dialog;
    private TextView txt_balance;
    /**
     * One progress HUD shared by all requests. Each request shows it and every response or error
     * dismisses it, so overlapping requests are all covered by the same indicator.
     */
    private KProgressHUD hud;
    Slider bannerSlider;
    ArrayList<String> banners;
    FragmentManager fragmentManager;
    boolean hasAnimationStarted;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        // The slider's image loader must be set before bindViews, because bindViews calls
        // getBanner, whose response later sets an adapter on bannerSlider.
        Slider.init(new PicassoImageLoadingService(this));

        // bindViews must run before getOperators, because the request uses UserID, Password,
        // requestURL and hud, which only bindViews assigns.
        bindViews();
        getOperators();

        // The toolbar QR icon only opens QRCodeActivity; scan results are handled in
        // onActivityResult.
        img_qrCode.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(MainActivity.this, QRCodeActivity.class);
                startActivity(intent);
                overridePendingTransition(R.anim.slide_in_up, R.anim.slide_in_down);
            }
        });
    }

    /**
     * Sets up the toolbar, progress indicators, stored user details and navigation listener. It
     * also sends the banner request, so it has to run after Slider.init.
     */
    private void bindViews() {

        toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        // The action bar is set from the toolbar on the line above, so it is non-null here;
        // calling these earlier would fail.
        getSupportActionBar().setDisplayHomeAsUpEnabled(false);
        getSupportActionBar().setDisplayShowHomeEnabled(false);
        getSupportActionBar().setDisplayShowTitleEnabled(false);


        dialog = DialogUtils.progressDialog(this, "Loading.....");
        img_qrCode = toolbar.findViewById(R.id.img_get_qr);
        prefManager = new PrefManager(getApplicationContext());
        requestURL = AppController.domainName;

        // Built once and reused for every request. Creating it does not show it; each request
        // method calls hud.show() itself.
        hud = KProgressHUD.create(this)
                .setStyle(KProgressHUD.Style.SPIN_INDETERMINATE)
                .setLabel("Please wait")
                .setMaxProgress(100);
        hud.setProgress(120);

        // Copies credentials and profile fields from preferences into fields.
        // AppController.accessToken is also set here, making the stored token visible app-wide
        // before any request is sent.
        HashMap<String, String> user = prefManager.getUserDetails();
        UserID = user.get("userId");
        Password = user.get("password");
        userName = user.get("firstName");
        userMobile = user.get("mobile");
        packageId = user.get("packageId");
        AppController.accessToken = user.get("accessToken");

        txt_balance = toolbar.findViewById(R.id.txt_balance);
        bannerSlider = findViewById(R.id.banner_slider);

        // Sent before navigation is wired, but the response is handled later on the main thread,
        // so bannerSlider is already bound when the adapter is set.
        getBanner();

        fragmentManager = getSupportFragmentManager();
        navigation = findViewById(R.id.navigation);
        navigation.setOnNavigationItemSelectedListener(mOnNavigationItemSelectedListener);

    }

    /**
     * Builds the JSON body with MethodName GetBanner and Type recharge, wraps it under the single
     * form key Request, and posts it with tag getBanner. If building the JSON throws, nothing is
     * sent and the HUD is never shown.
     */
    private void getBanner() {
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("MethodName", "GetBanner");
            jsonObject.put("UserID", UserID);
            jsonObject.put("Password", Password);
            jsonObject.put("Type", "recharge");

            HashMap<String, String> params = new HashMap<>();
            params.put("Request", jsonObject.toString());

            Log.d("getBanner", "GetBanner request sent");

            hud.show();
            execute(Request.Method.POST, AppController.domainName, params, "getBanner");

        } catch (JSONException e) {
            e.printStackTrace();
        }
    }


    /**
     * Each tap makes a new fragment instance and replaces the container contents. Fragment state
     * is not kept between tabs.
     */
    private BottomNavigationView.OnNavigationItemSelectedListener mOnNavigationItemSelectedListener
            = new BottomNavigationView.OnNavigationItemSelectedListener() {

        @Override
        public boolean onNavigationItemSelected(@NonNull MenuItem item) {
            Fragment fragment;
            FragmentTransaction transaction = fragmentManager.beginTransaction();
            switch (item.getItemId()) {
                case R.id.action_home:
                    fragment = new Payment_recharge_Fragment();
                    transaction.replace(R.id.fragment_container, fragment);
                    transaction.commit();
                    return true;

                case R.id.action_wallet:
                    Log.i("Nachricht", "SWIFT");
                    fragment = new WalletFragment();
                    transaction.replace(R.id.fragment_container, fragment);
                    transaction.commit();
                    return true;

                case R.id.action_profile:
                    Log.i("Nachricht", "FRAMEWORKS");
                    fragment = new ProfileFragment();
                    transaction.replace(R.id.fragment_container, fragment);
                    transaction.commit();
                    return true;
            }
            // Unknown menu ids return false, which leaves the tapped item unselected in the bottom
            // bar.
            return false;
        }
    };

    /**
     * Set by the first back press and cleared by a delayed runnable, giving a window of 2000 ms
     * for the second press.
     */
    boolean doubleBackToExitPressedOnce = false;

    @Override
    public void onBackPressed() {

        // A second press inside the window passes to the default back handling. Otherwise the flag
        // is set and a reset is scheduled, so a press after 2 s starts the cycle again.
        if (doubleBackToExitPressedOnce) {
            super.onBackPressed();
        } else {
            doubleBackToExitPressedOnce = true;
            Toast.makeText(this, "Please click BACK again to exit", Toast.LENGTH_SHORT).show();
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    doubleBackToExitPressedOnce = false;
                }
            }, 2000);
        }

    }

    private void showBalance(String balance) {
        try {
            // Puts the rupee sign and a space before the raw balance string, so "150.00" is shown
            // as "₹ 150.00". The server value is not parsed or formatted.
            txt_balance.setText("\u20b9 " + balance);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Filled while matching active services. Only a non-empty result is copied into the
     * AppController final lists.
     */
    private ArrayList<String> serviceName = new ArrayList<String>();
    private ArrayList<Integer> serviceIcon = new ArrayList<Integer>();

    /**
     * Single callback for every request. The requestAPI tag picks the branch, and some branches
     * send the next request in the chain.
     */
    @Override
    public void onResponseHandler(final String response, String requestAPI) {

        // Both indicators are dismissed before any parsing, so a response that fails to parse
        // still clears the progress UI.
        dialog.dismiss();
        hud.dismiss();
        Log.d("Response String balance", response);

        switch (requestAPI) {

            // Handles the active-services list. Entries with Status 0 are matched against
            // AppController.serviceName and AppController.operatorLists, the matches are
            // published, the home fragment is shown, and the circles request is sent.
            case "getActiveService":
                try {
                    arr = new JSONArray(response);
                    serviceName.clear();
                    serviceIcon.clear();
                    serviceTypeId.clear();
                    // The published lists are cleared at the start, so if no service matches they
                    // stay empty rather than keeping stale entries.
                    AppController.serviceNameFinal.clear();
                    AppController.serviceIconFinal.clear();
                    AppController.serviceTypeId.clear();
                    Log.d("LogRequestResponseSer",response);

                    // Holds ServiceTypeID strings for entries whose Status is "0", in response
                    // order. The matching below works only from these IDs.
                    List<String> filterRequestItemList = new ArrayList<>();

                    for (int j = 0; j < arr.length(); j++) {

                        obj = arr.getJSONObject(j);
                        if (obj.getString("Status").equals("0")) {
                            ServiceTypeList servTypeList = new ServiceTypeList();
                            servTypeList.setServiceTypeID(obj.getInt("ServiceTypeID"));
                            servTypeList.setServiceTypeName(obj.getString("ServiceTypeName"));
                            serviceList.add(servTypeList);
                            serviceTypeName.add(obj.getString("ServiceTypeName"));
                            filterRequestItemList.add(obj.getString("ServiceTypeID"));
                        } else {
                            // A non-zero Status shows that entry's Error Description and skips it;
                            // the loop keeps processing the remaining entries.
                            Snackbar.make(findViewById(R.id.fragment_container), obj.getString("Error Description"), Snackbar.LENGTH_LONG).show();
                        }

                    }

                // For each active ID, the inner loop looks for the matching key in
                // AppController.serviceName. The break at the end of the key block stops the
                // search after the first matching key.
                for (int i = 0; i < filterRequestItemList.size(); i++) {

                    for (Map.Entry<String, String> entry : AppController.serviceName.entrySet()) {
                        String key = entry.getKey();

                        if (key.equals(filterRequestItemList.get(i))) {

                            // An entry is added only while scanning operatorLists. If the operator
                            // list is empty, no service is published, including the PAN, MicroATM,
                            // AEPS and "21" IDs.
                            for (int j = 0; j < AppController.operatorLists.size(); j++) {

                                // Accepts an operator whose service ID equals the active ID, or
                                // any operator at all when the ID is one of the special ones.
                                // Example: with active ID "21", the first operator in the list
                                // already passes this test.
                                if (filterRequestItemList.get(i).equals(String.valueOf(AppController.operatorLists.get(j).getServiceID()))
                                        || filterRequestItemList.get(i).equals(AppController.serviceIDPAN)
                                        || filterRequestItemList.get(i).equals(AppController.serviceIDMicroATM)
                                        || filterRequestItemList.get(i).equals(AppController.serviceIDAEPS)
                                        || filterRequestItemList.get(i).equals("21")) {

                                    // When the test passes, the name and icon are taken from the
                                    // AppController maps by key, not from the operator. The three
                                    // lists grow together, so index i refers to the same service
                                    // in each.
                                    if (!serviceName.contains(AppController.operatorLists.get(j).getOperatorName())) {

                                        serviceName.add(AppController.serviceName.get(key));
                                        serviceIcon.add(AppController.serviceIcon.get(key));
                                        serviceTypeId.add(filterRequestItemList.get(i));

                                        if (filterRequestItemList.get(i).equals(AppController.serviceIDPAN)) {
                                            AppController.panService = true;
                                        }

                                        if (filterRequestItemList.get(i).equals(AppController.serviceIDMicroATM)) {
                                            AppController.MicroATMService = true;
                                        }

                                        if (filterRequestItemList.get(i).equals(AppController.serviceIDAEPS)){
                                            AppController.AEPSService = true;
                                        }

                                        // Stops after the first accepted operator, so each active
                                        // ID adds at most one entry.
                                        break;
                                    }
                                }
                            }
                            break;
                        }
                    }
                }

                // Copies to the shared lists only when both local lists are non-empty; otherwise
                // the cleared shared lists stay empty.
                if (serviceName != null && serviceIcon != null && serviceName.size() > 0 && serviceIcon.size() > 0) {
                    AppController.serviceNameFinal.addAll(serviceName);
                    AppController.serviceIconFinal.addAll(serviceIcon);
                    AppController.serviceTypeId.addAll(serviceTypeId);
                }

                // The home fragment is placed after publishing, so it sees the filled
                // AppController lists when it is created.
                replaceMainFrg();

            } catch (JSONException e) {
                e.printStackTrace();
                // A parse failure still shows the home fragment, using whatever the shared lists
                // hold at this point.
                replaceMainFrg();
            }

            // Sent after the try/catch above, so the circles request goes out whether or not the
            // services response parsed.
            try {
                circleParameter = new JSONObject();
                circleParameter.put("MethodName", "GetCircles");
                circleParameter.put("UserID", UserID);
                circleParameter.put("Password", Password);

                params = new HashMap<>();
                params.put("Request", circleParameter.toString());

            } catch (JSONException e) {
                e.printStackTrace();
            }
            hud.show();
            execute(Request.Method.POST, requestURL, params, "getCircles");

            break;

            // Rebuilds the circle lists from scratch on every response.
            case "getCircles":
            try {
            arr = new JSONArray(response);
            AppController.circleListClass.clear();
            AppController.circleList.clear();
            // The "Select State" entry at index 0 shifts circleList by one. When every entry has
            // Status 0, circleList index i matches circleListClass index i − 1.
            AppController.circleList.add("Select State");
            for (int j = 0; j < arr.length(); j++) {
                obj = arr.getJSONObject(j);
                if (obj.getString("Status").equals("0")) {
                    CircleList cirListObj = new CircleList();
                    cirListObj.setCircleID(obj.getInt("CircleID"));
                    cirListObj.setCircleName(obj.getString("CircleName"));
                    cirListObj.setCircleCode(obj.getString("CircleCode"));
                    AppController.circleListClass.add(cirListObj);
                    AppController.circleList.add(obj.getString("CircleName"));
                } else {
                    Snackbar.make(findViewById(R.id.toolbar), obj.getString("Error Description"), Snackbar.LENGTH_LONG).show();
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

        break;

            // A fresh list is built for each response, so the slider shows only this response's
            // images.
            case "getBanner":
                Log.d("GetBanner", response);
                try {
                    banners = new ArrayList<>();
                    arr = new JSONArray(response);
                    for (int j = 0; j < arr.length(); j++) {
                        obj = arr.getJSONObject(j);
                        // The first entry with a non-zero Status shows its error and ends the
                        // loop. The slider still gets the URLs collected before that entry.
                        if (!(obj.getString("Status").equals("0"))) {
                            Snackbar.make(findViewById(R.id.toolbar), obj.getString("Error Description"), Snackbar.LENGTH_LONG).show();
                            break;
                        }

                        BannerModel bannerModel = new BannerModel();
                        bannerModel.setBannerDescription(obj.getString("BannerDescription"));
                        bannerModel.setBannerName(obj.getString("BannerName"));
                        bannerModel.setNavigateURL(obj.getString("NavigateURL"));
                        bannerModel.setBannerDescriptionAlignment(obj.getString("BannerDescriptionAlignment"));
                        bannerModel.setBannerImageURL(obj.getString("BannerImageURL"));

                        // The image URL is passed through Utility.getURL before it goes to the
                        // adapter.
                        banners.add(Utility.getInstance().getURL(obj.getString("BannerImageURL")));

                    }

                    MainSliderAdapter sliderAdapter = new MainSliderAdapter(banners);
                    bannerSlider.setAdapter(sliderAdapter);

                } catch (JSONException e) {
                    e.printStackTrace();
                }

                break;

            // Status 0 shows the balance. Any other Status is treated as an invalid session: it
            // clears the stored session and returns to login.
            case "getBalance":
                try {
                    arr = new JSONArray(response);
                    for (int j = 0; j < arr.length(); j++) {
                        obj = arr.getJSONObject(j);

                        if (obj.getString("Status").equals("0")) {
                            balanceAmt = obj.getString("Balance");

                            showBalance(balanceAmt);
                        } else {
                            prefManager.clearSession();
                            Toast.makeText(this, obj.getString("Error Description"), Toast.LENGTH_SHORT).show();
                            Intent intent = new Intent(MainActivity.this,LoginActivity.class);
                            // NEW_TASK with CLEAR_TASK removes this activity and everything else
                            // in the task, so back cannot return to the home screen after logout.
                            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                            startActivity(intent);
                            this.finish();
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                break;

            // Stores the operator list in AppController.operatorLists and then requests active
            // services. Service matching needs this list, which is why this request must come
            // first.
            case "getOperators":
                try {

                    arr = new JSONArray(response);
                    Log.d("LogRequestOpt",response);
                    AppController.operatorLists.clear();
                    for (int j = 0; j < arr.length(); j++) {
                        obj = arr.getJSONObject(j);
                        if (obj.getString("Status").equals("0")) {
                            OperatorList operatorList = new OperatorList();
                            operatorList.setOperatorID(obj.getInt("OperatorID"));
                            operatorList.setOperatorCode(obj.getString("OperatorCode"));
                            operatorList.setOperatorName(obj.getString("OperatorName"));
                            operatorList.setOperatorDesc(obj.getString("Description"));
                            // The response key is spelled SeviceTypeID and is read exactly as the
                            // server sends it.
                            operatorList.setServiceID(obj.getInt("SeviceTypeID"));
                            AppController.operatorLists.add(operatorList);
                        } else {
                            Snackbar.make(findViewById(R.id.toolbar), obj.getString("Error Description"), Snackbar.LENGTH_LONG).show();
                        }
                    }
                    // Continues the chain. The services request is sent only after the operator
                    // list has been rebuilt.
                    getServices();

                } catch (JSONException e) {
                    // On a parse error the chain still moves on, and services are matched against
                    // whatever operators were added before the failure.
                    getServices();
                    e.printStackTrace();
                }
                break;

        }

    }


    /**
     * Shows a new home fragment and marks the home item checked, so the bottom bar matches the
     * content after the service load.
     */
    private void replaceMainFrg() {

        Payment_recharge_Fragment newFrg = new Payment_recharge_Fragment();

        FragmentTransaction transaction = fragmentManager.beginTransaction();
        transaction.replace(R.id.fragment_container, newFrg);
        transaction.commit();

        navigation.getMenu().findItem(R.id.action_home).setChecked(true);

    }

    /**
     * First request in the load chain, started from onCreate. Its response triggers getServices,
     * and that response triggers getCircles.
     */
    private void getOperators() {

        try {
            serviceParams = new JSONObject();

            serviceParams.put("UserID", UserID);
            serviceParams.put("Password", Password);
            serviceParams.put("ServiceTypeID", 0);
            serviceParams.put("MethodName", "GetOperators");

            params = new HashMap<>();
            params.put("Request", serviceParams.toString());

        } catch (JSONException e) {
            e.printStackTrace();
        }

        hud.show();
        execute(Request.Method.POST, requestURL, params, "getOperators");
    }

    /**
     * Sends GetActiveServices with the stored PackageID. It is called only from the getOperators
     * branch, after the operator list is filled.
     */
    private void getServices() {

        try {

            serviceParams = new JSONObject();

            serviceParams.put("MethodName", "GetActiveServices");
            serviceParams.put("UserID", UserID);
            serviceParams.put("Password", Password);
            serviceParams.put("PackageID", packageId);

            params = new HashMap<>();
            params.put("Request", serviceParams.toString());
            hud.show();

            execute(Request.Method.POST, requestURL, params, "getActiveService");

        } catch (JSONException e) {
            e.printStackTrace();
        }

    }

    /**
     * Any failed request dismisses both indicators and shows the same server message. The chain
     * stops there, so a failed operators request means services and circles are never requested.
     */
    @Override
    public void onErrorHandler(VolleyError error, String requestAPI) {
        dialog.dismiss();
        hud.dismiss();
        Snackbar.make(findViewById(R.id.ll_main), R.string.w_server_not_responding, Snackbar.LENGTH_LONG).show();
    }

    /**
     * Runs after onCreate and on every return to the screen, so the balance is fetched once per
     * resume.
     */
    @Override
    public void onResume() {
        super.onResume();
        // register connection status listener
        AppController.getInstance().setConnectivityListener(this);
        // Shows the offline message when there is no connection, but the balance request below is
        // still sent.
        if (!ConnectivityReceiver.isConnected()) {
            onNetworkConnectionChanged(ConnectivityReceiver.isConnected());
        }

        getBalance();

    }

    /**
     * Sends GetBalance; the getBalance branch of the response handler shows the result or logs the
     * user out.
     */
    private void getBalance() {

        try {
            balanceParam = new JSONObject();
            // Re-reads the password from preferences on every call, so a password stored after
            // onCreate is used here, while other requests keep the copy from bindViews.
            Password = prefManager.getUserDetails().get("password");
            balanceParam.put("MethodName", "GetBalance");
            balanceParam.put("UserID", UserID);
            balanceParam.put("Password", Password);

            params = new HashMap<>();
            params.put("Request", balanceParam.toString());

            Log.d("String UTL", "GetBalance request sent");

        } catch (JSONException e) {
            e.printStackTrace();
        }
        hud.show();
        execute(Request.Method.POST, requestURL, params, "getBalance");
    }

    /**
     * Only loss of connection gives feedback, as a long snackbar with white text. Reconnecting
     * shows nothing.
     */
    @Override
    public void onNetworkConnectionChanged(boolean isConnected) {
        if (!isConnected) {
            Snackbar snackbar = Snackbar
                    .make(findViewById(R.id.toolbar), "Device Not ! Connected to Internet", Snackbar.LENGTH_LONG);

            View sbView = snackbar.getView();
            // Looks up the Material snackbar's text view by its library id so the message colour
            // can be changed.
            TextView textView = sbView.findViewById(com.google.android.material.R.id.snackbar_text);
            textView.setTextColor(Color.WHITE);
            snackbar.show();
        }
    }

    public interface ClickListener {
        void onClick(View view, int position);
    }


    /**
     * Handles two kinds of result. The CODE request restarts this activity, and anything ZXing can
     * parse is treated as a payment QR scan.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {

        IntentResult result = IntentIntegrator.parseActivityResult(
                requestCode, resultCode, data);
        // Checked before the scan result is used, so a CODE result always restarts the screen by
        // starting a new instance and finishing this one.
        if (requestCode == CODE) {
            startActivity(new Intent(MainActivity.this, MainActivity.class));
            this.finish();
        } else {
            if (result != null) {
                // Null contents means the scan returned no data, shown to the user as Cancelled.
                if (result.getContents() == null) {
                    Toast.makeText(getApplicationContext(),
                            "Cancelled", Toast.LENGTH_LONG).show();
                } else {

                    try {

                        // The QR text must be Base64 of a UTF-8 JSON object. A string that is not
                        // Base64, does not decode to JSON, or lacks a key ends in the catch below.
                        byte[] valueDecoded = Base64.decode(result.getContents(), Base64.DEFAULT);
                        String text = new String(valueDecoded, StandardCharsets.UTF_8);

                        JSONObject myJSON = new JSONObject(text);
                        // A code is accepted only when its ComapyName field equals the app_name
                        // string resource; the key spelling must match the generated code exactly.
                        if (myJSON.getString("ComapyName").equals(getString(R.string.app_name))) {

                            Toast.makeText(getApplicationContext(),
                                    "Scanned: " + result.getContents(),
                                    Toast.LENGTH_LONG).show();

                            Intent intent = new Intent(getApplicationContext(),
                                    FundTransferActivity.class);
                            // Only the Mobile field goes to FundTransferActivity, under the extra
                            // key content.
                            intent.putExtra("content", myJSON.getString("Mobile"));
                            startActivity(intent);
                            overridePendingTransition(R.anim.slide_in_up, R.anim.slide_in_up);

                        } else {
                            Toast.makeText(getApplicationContext(), "Invalid QR Code",
                                    Toast.LENGTH_SHORT).show();
                        }

                    } catch (Exception e) {

                        // Any decoding or JSON failure shows the same Invalid QR Code message as a
                        // name mismatch.
                        Toast.makeText(getApplicationContext(), "Invalid QR Code",
                                Toast.LENGTH_SHORT).show();

                        e.printStackTrace();
                    }

                }
            } else {
                // A null scan result means the result was not meant for the ZXing integrator, so
                // it goes to the default handling.
                super.onActivityResult(requestCode, resultCode, data);
            }
        }
    }
}
