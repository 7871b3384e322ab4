package com.CyviVik.Activitys;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.os.Bundle;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.util.Log;
import android.util.Patterns;
import android.view.Menu;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.CyviVik.Controller.AppController;
import com.CyviVik.Models.MemberTypeResponseBean;
import com.CyviVik.Models.PackageResponseBean;
import com.CyviVik.R;
import com.CyviVik.Services.ConnectivityReceiver;
import com.CyviVik.Utils.BaseActivity;
import com.CyviVik.Utils.BaseLoginActivity;
import com.CyviVik.Utils.PrefManager;
import com.android.volley.Request;
import com.android.volley.VolleyError;
import com.google.android.material.snackbar.Snackbar;
import com.google.android.material.textfield.TextInputEditText;
import com.jaredrummler.materialspinner.MaterialSpinner;
import com.kaopiz.kprogresshud.KProgressHUD;
import com.wang.avi.AVLoadingIndicatorView;

import java.net.Inet4Address;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.net.SocketException;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class SignupActivity extends BaseActivity implements ConnectivityReceiver.ConnectivityReceiverListener {

    public SignupActivity() {
    }

    private static final int PERMISSIONS_REQUEST_READ_PHONE_STATE = 1;
    private TelephonyManager telephonyManager;
    private String imei_number;
    private TextInputEditText editUserName, editEmail, editMobile, editPass, editConfirmPass, editlastName;
    private RelativeLayout rlMember, rl_package;
    private String userName, userEmail, userMobile, userPass, userConfirmPass, lastName;
    private Button signup_btn;
    private JSONObject jObjectSignupData;
    private Toolbar toolbar;
    private Menu menu;
    private PrefManager prefManager;
    private KProgressHUD hud;
    private String requestURL, first_name, email;
    private Bundle bundle;
    private String fbId = "", regBy = "";
    private AVLoadingIndicatorView pd_package, pd_type;
    private MaterialSpinner spinPackage, spinType;
    private List<String> packageList = new ArrayList<>();
    private String packageId = "", memberTypeId = "", memberTypeName;
    private List<String> memberTypeList = new ArrayList<>();
    private List<PackageResponseBean> packageListModel = new ArrayList<>();
    private List<MemberTypeResponseBean> memberTypeListModel = new ArrayList<>();
    private HashMap<String, String> params;
    JSONArray arr;
    JSONObject obj;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.signup_layout);

        try {
            bundle = getIntent().getExtras();
            if (bundle != null) {
                if (bundle.containsKey("fname")) {
                    first_name = bundle.getString("fname");
                }
                if (bundle.containsKey("id")) {
                    fbId = bundle.getString("id");
                }
                if (bundle.containsKey("regBy")) {
                    regBy = bundle.getString("regBy");
                }
            }

            bindViews();
            btnCancel();

            if (ContextCompat.checkSelfPermission(SignupActivity.this,
                    Manifest.permission.READ_PHONE_STATE) != PackageManager.PERMISSION_GRANTED) {

                ActivityCompat.requestPermissions(SignupActivity.this,
                        new String[]{Manifest.permission.READ_PHONE_STATE},
                        PERMISSIONS_REQUEST_READ_PHONE_STATE);
            } else {
                setDeviceImei();
            }

            signup_btn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    HashMap<String, String> user = prefManager.getUserDetails();
                    String userId = user.get("userId");
                    String password = user.get("password");


                    userName = editUserName.getText().toString().trim();
                    lastName = editlastName.getText().toString().trim();
                    userMobile = editMobile.getText().toString().trim();
                    userEmail = editEmail.getText().toString().trim();
                    userPass = editPass.getText().toString().trim();
                    userConfirmPass = editConfirmPass.getText().toString().trim();
                    if (validatePass()) {
                        // Transaction password: four random digits, told to the registrant with the server's answer
                        String transactionPassword = String.format(Locale.US, "%04d", new SecureRandom().nextInt(10000));
                        if (regBy.equals("Member")) {
                            int selectedIndex = spinType.getSelectedIndex();
                            if (selectedIndex <= 0) {
                                Toast.makeText(SignupActivity.this, "Select Member Type", Toast.LENGTH_SHORT).show();
                                return;
                            } else {
                                memberTypeId = memberTypeListModel.get(selectedIndex - 1).getMemberTypeId();
                                memberTypeName = memberTypeListModel.get(selectedIndex - 1).getMembertypename();
                            }
                        } else {
                            memberTypeId = "5";
                            memberTypeName = "Retailer";
                        }


                        try {

                            if (regBy.equals("Member")) {
                                jObjectSignupData.put("MethodName", "Domemberregistration");
                                jObjectSignupData.put("UserID", userId);
                                jObjectSignupData.put("Password", password);
                                jObjectSignupData.put("PackageID", "0");

                            } else {
                                jObjectSignupData.put("MethodName", "membersignup");

                            }
                            jObjectSignupData.put("MemberTypeID", memberTypeId);
                            jObjectSignupData.put("FirstName", userName);
                            jObjectSignupData.put("LastName", lastName);
                            jObjectSignupData.put("MemberMobile", userMobile);
                            jObjectSignupData.put("MemberEmail", userEmail);
                            jObjectSignupData.put("MemberPassword", userPass);
                            jObjectSignupData.put("MemberTransactionPassword", transactionPassword);
                            jObjectSignupData.put("MemberTypeName", memberTypeName);


                            params = new HashMap<>();
                            params.put("Request", jObjectSignupData.toString());
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        if (validateName() && validateLastName() && validateMobile() && validateEmail() && validatePass() && validateConfirmPass()) {
                            hud.show();
                            execute(Request.Method.POST, AppController.domainName_base_retrofit + AppController.domainNameSignUP, params, "memberRegistration");

                        }
                    }

                }
            });

        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    private void getMemberType() {
        try {
            try {
                JSONObject js = new JSONObject();
                js.put("MethodName", "getmembertype");

                params = new HashMap<>();
                params.put("Request", js.toString());
                Log.d("String Request", params.toString());
            } catch (JSONException e) {
                e.printStackTrace();
            }

            pd_package.setVisibility(View.VISIBLE);
            execute(Request.Method.POST, AppController.domainName_base_retrofit + AppController.domainNameSignUP, params, "getmembertypeList");
        } catch (Exception e) {
            e.printStackTrace();
        }

    }


    private void btnCancel() {
        Button btnCancel = findViewById(R.id.btn_cancel);
        btnCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
    }

    private void bindViews() {
        try {
            //initialize tool bar
            toolbar = findViewById(R.id.toolbar);
            setSupportActionBar(toolbar);
            toolbar.setNavigationOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    finish();
                }
            });

            hud = KProgressHUD.create(SignupActivity.this)
                    .setStyle(KProgressHUD.Style.SPIN_INDETERMINATE)
                    .setLabel("Please wait")
                    .setMaxProgress(100);
            hud.setProgress(90);

            prefManager = new PrefManager(getApplicationContext());

            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setDisplayShowHomeEnabled(true);
            getSupportActionBar().setDisplayShowTitleEnabled(false);

            requestURL = AppController.domainName;

            jObjectSignupData = new JSONObject();

            editUserName = findViewById(R.id.input_full_name);
            editlastName = findViewById(R.id.input_last_name);
            editMobile = findViewById(R.id.input_mobile_number);
            editEmail = findViewById(R.id.input_emailId);
            editPass = findViewById(R.id.input_pass);
            editConfirmPass = findViewById(R.id.input_confirm_pass);
            rlMember = findViewById(R.id.rl_spin_type);
            signup_btn = findViewById(R.id.signup);

            if (bundle != null) {
                editUserName.setText(first_name);
                editEmail.setText(email);
            }

            pd_package = findViewById(R.id.pdPackage);
            pd_type = findViewById(R.id.pdType);
            spinType = findViewById(R.id.spin_type);
            spinPackage = findViewById(R.id.spin_package);
            rl_package = findViewById(R.id.rl_spin_package);

            if (regBy.equals("Self")) {
                rl_package.setVisibility(View.GONE);
                rlMember.setVisibility(View.GONE);
            } else {
                rl_package.setVisibility(View.GONE);
                rlMember.setVisibility(View.VISIBLE);
                getDownlineMemberTypes();
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    private void getPackageList() {
        try {
            try {
                HashMap<String, String> user = prefManager.getUserDetails();
                String userId = user.get("userId");
                String password = user.get("password");
                JSONObject parentObj = new JSONObject();
                parentObj.put("UserID", userId);
                parentObj.put("Password", password);
                parentObj.put("MethodName", "Getpackage");

                params = new HashMap<>();
                params.put("Request", parentObj.toString());
            } catch (JSONException e) {
                e.printStackTrace();
            }

            pd_package.setVisibility(View.VISIBLE);
            execute(Request.Method.POST, AppController.domainName_base_retrofit + AppController.domainNameSignUP, params, "GetPackageMember");
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    private void getDownlineMemberTypes() {
        try {
            try {
                HashMap<String, String> user = prefManager.getUserDetails();
                String userId = user.get("userId");
                String password = user.get("password");

                JSONObject parentObj = new JSONObject();
                parentObj.put("UserID", userId);
                parentObj.put("Password", password);
                parentObj.put("MethodName", "Getdownlinemembertype ");

                params = new HashMap<>();
                params.put("Request", parentObj.toString());
            } catch (JSONException e) {
                e.printStackTrace();
            }
            pd_package.setVisibility(View.VISIBLE);
            execute(Request.Method.POST, AppController.domainName_base_retrofit + AppController.domainNameSignUP, params, "GetdownlinemembertypeList");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private boolean validateName() {
        try {
            if (!TextUtils.isEmpty(userName))
                return true;
            editUserName.setError("User Name can't be blank");
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    private boolean validateLastName() {
        try {
            if (!TextUtils.isEmpty(lastName))
                return true;
            editlastName.setError("User Last Name can't be blank");
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    private boolean validateEmail() {
        try {
            if (!TextUtils.isEmpty(userEmail) && Patterns.EMAIL_ADDRESS.matcher(userEmail).matches()) {
                return true;
            }
            editEmail.setError("Enter Valid Email");
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    private boolean validateMobile() {
        try {
            if (!TextUtils.isEmpty(userMobile) && Patterns.PHONE.matcher(userMobile).matches() && userMobile.length() == 10) {
                return true;
            }
            editMobile.setError("Enter Valid Mobile Number");
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    private boolean validatePass() {
        try {
            if (!TextUtils.isEmpty(userPass) && userPass.length() >= 6) {
                return true;
            }
            editPass.setError("Password can't be blank & Min. 6 Digits.");
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    private boolean validateConfirmPass() {
        try {
            if (userPass.equals(userConfirmPass)) {
                return true;
            }
            editConfirmPass.setError("Password and Confirm Password can't be match");
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }



    private void callAPILogin() {
        JSONObject jObjectLoginData = new JSONObject();
        try {

            jObjectLoginData.put("MethodName", "GetLoginDetails");
            jObjectLoginData.put("UserID", userMobile);
            jObjectLoginData.put("Password", userPass);
            jObjectLoginData.put("IPAddress", getMobileIPAddress());
            jObjectLoginData.put("AppType", "B2B");


            params = new HashMap<>();
            params.put("Request", jObjectLoginData.toString());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        hud.show();

        new BaseLoginActivity() {
            @Override
            public void onResponseHandler(String response, String token, String tag) {
                try {

                    SignupActivity.this.hud.dismiss();
                    SignupActivity.this.arr = new JSONArray(response);
                    SignupActivity.this.obj = SignupActivity.this.arr.getJSONObject(0);
                    JSONObject obj = SignupActivity.this.obj;
                    if (obj.getString("Status").equals("0")) {
                        SignupActivity.this.prefManager.createUserDetails(obj.getString("FirstName"), obj.getString("Mobile"),
                                obj.getString("PackageID"), obj.getString("MemberID"),
                                obj.getString("Email"), obj.getString("LastName"),
                                obj.getString("Address"), SignupActivity.this.userMobile, SignupActivity.this.userPass,
                                obj.getString("DateOfBirth"), SignupActivity.this.getMobileIPAddress(),
                                SignupActivity.this.imei_number, obj.getString("MemberTypeID"), token);
                        Toast.makeText(this, "Login Successfully", Toast.LENGTH_SHORT).show();
                        Intent intent = new Intent(SignupActivity.this, MainActivity.class);
                        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
                        startActivity(intent);
                        finish();
                    } else {
                        Snackbar.make(findViewById(R.id.toolbar), obj.getString("Error Description"), Snackbar.LENGTH_LONG).show();
                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onErrorHandler(VolleyError e, String tag) {
                SignupActivity.this.hud.dismiss();
            }

        }.execute(Request.Method.POST, requestURL, params, "getLogin");

    }


    @Override
    public void onErrorHandler(VolleyError e, String tag) {
        hud.dismiss();
        pd_package.setVisibility(View.GONE);
        pd_type.setVisibility(View.GONE);
        Snackbar.make(findViewById(R.id.toolbar), R.string.w_server_not_responding, Snackbar.LENGTH_LONG).show();
        Log.e("Volley Error", tag);
    }

    @Override
    public void onResponseHandler(String response, String tag) {
        try {
            hud.dismiss();
            Log.d("Response String ",response);

            hud.dismiss();

            pd_package.setVisibility(View.GONE);
            pd_type.setVisibility(View.GONE);

            Log.e("Response String", response);
            switch (tag) {
                case "GetPackageMember":
                    packageListModel.clear();
                    packageList.clear();

                    try {
                        arr = new JSONArray(response);

                        packageList.add("Select Package");

                        for (int i = 0; i < arr.length(); i++) {
                            obj = arr.getJSONObject(i);

                            if (obj.getString("Status").equals("0")) {
                                PackageResponseBean packageResponseBean = new PackageResponseBean();
                                packageResponseBean.setStatus(obj.getString("Status"));
                                packageResponseBean.setPackageID(obj.getString("PackageID"));
                                packageResponseBean.setPackageName(obj.getString("PackageName"));
                                packageListModel.add(packageResponseBean);
                                packageList.add(obj.getString("PackageName"));
                            } else {
                                Snackbar.make(findViewById(R.id.toolbar), obj.getString("Error Description"), Snackbar.LENGTH_LONG).show();
                            }

                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    spinPackage.setItems(packageList);
                    spinPackage.setOnItemSelectedListener(new MaterialSpinner.OnItemSelectedListener() {
                        @Override
                        public void onItemSelected(MaterialSpinner view, int position, long id, Object item) {

                            if (position > 0) {
                                packageId = packageListModel.get(position - 1).getPackageID();
                            } else {
                                packageId = "";
                            }
                        }
                    });

                    break;
                case "GetdownlinemembertypeList":
                    try {
                        arr = new JSONArray(response);
                        memberTypeList.add("Select MemberType");
                        for (int i = 0; i < arr.length(); i++) {
                            obj = arr.getJSONObject(i);

                            if (obj.getString("Status").equals("0")) {
                                MemberTypeResponseBean memberTypeResponseBean = new MemberTypeResponseBean();
                                memberTypeResponseBean.setMembertypename(obj.getString("MemberTypeName"));
                                memberTypeResponseBean.setMemberTypeId(obj.getString("MemberTypeID"));
                                memberTypeListModel.add(memberTypeResponseBean);
                                memberTypeList.add(obj.getString("MemberTypeName"));
                            } else {
                                Snackbar.make(findViewById(R.id.toolbar), obj.getString("Error Description"), Snackbar.LENGTH_LONG).show();
                            }

                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    if (memberTypeList != null && memberTypeList.size() > 0) {
                        spinType.setItems(memberTypeList);
                        spinType.setOnItemSelectedListener(new MaterialSpinner.OnItemSelectedListener() {
                            @Override
                            public void onItemSelected(MaterialSpinner view, int position, long id, Object item) {

                                if (position > 0) {
                                    memberTypeId = memberTypeListModel.get(position - 1).getMemberTypeId();
                                    memberTypeName = memberTypeListModel.get(position - 1).getMembertypename();
                                    Log.d("MemberTypeName",memberTypeListModel.get(position - 1).getMembertypename() + " ----" + memberTypeName);
                                } else {
                                    memberTypeId = "";
                                    memberTypeName = "";
                                }
                            }
                        });

                    }
                    break;

                case "memberRegistration":
                    try {
                        arr = new JSONArray(response);
                        for (int i = 0; i < arr.length(); i++) {
                            obj = arr.getJSONObject(i);

                            if (obj.getString("Status").equals("0")) {
                                Toast.makeText(this, "" + obj.getString("Description") + ". Transaction password: "
                                        + jObjectSignupData.getString("MemberTransactionPassword"), Toast.LENGTH_LONG).show();
                                if (regBy.equals("Member")) {
                                    finish();
                                } else {
                                    callAPILogin();
                                }
                            } else {
                                Snackbar.make(findViewById(R.id.toolbar), obj.getString("Error Description"), Snackbar.LENGTH_LONG).show();
                            }
                        }

                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    break;
                case "getLogin":
                    try {
                        arr = new JSONArray(response);
                        obj = arr.getJSONObject(0);
                        if (obj.getString("Status").equals("0")) {
                            Toast.makeText(this, "Login Successfully", Toast.LENGTH_SHORT).show();
                            Intent intent = new Intent(SignupActivity.this, MainActivity.class);
                            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
                            startActivity(intent);
                            finish();
                        } else {
                            Snackbar.make(findViewById(R.id.toolbar), obj.getString("Error Description"), Snackbar.LENGTH_LONG).show();
                        }

                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    break;
                case "getmembertypeList":

                    try {
                        arr = new JSONArray(response);
                        memberTypeList.add("Select Member Type");
                        for (int i = 0; i < arr.length(); i++) {
                            obj = arr.getJSONObject(i);

                            if (obj.getString("Status").equals("0")) {
                                MemberTypeResponseBean memberTypeResponseBean = new MemberTypeResponseBean();
                                memberTypeResponseBean.setMemberTypeId(obj.getString("MemberTypeID"));
                                memberTypeResponseBean.setMembertypename(obj.getString("MemberTypeName"));
                                memberTypeListModel.add(memberTypeResponseBean);
                                memberTypeList.add(obj.getString("MemberTypeName"));
                            } else {
                                Snackbar.make(findViewById(R.id.toolbar), obj.getString("Error Description"), Snackbar.LENGTH_LONG).show();
                            }

                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }

                    if (memberTypeList != null && memberTypeList.size() > 0) {
                        spinType.setItems(memberTypeList);
                        spinType.setOnItemSelectedListener(new MaterialSpinner.OnItemSelectedListener() {
                            @Override
                            public void onItemSelected(MaterialSpinner view, int position, long id, Object item) {

                                if (position > 0) {
                                    memberTypeId = memberTypeListModel.get(position - 1).getMemberTypeId();
                                    memberTypeName = memberTypeListModel.get(position - 1).getMembertypename();
                                    Log.d("MemberTypeName",memberTypeListModel.get(position - 1).getMembertypename());
                                } else {
                                    memberTypeId = "";
                                    memberTypeName = "";
                                }
                            }
                        });

                    }

                    break;
                default:
                    break;
            }
            try {
                arr = new JSONArray(response);
                obj = arr.getJSONObject(0);
                if(!obj.getString("Status").equals("0")){
                    Toast.makeText(this, ""+obj.getString("Error Description"), Toast.LENGTH_SHORT).show();
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    @Override
    public void onNetworkConnectionChanged(boolean isConnected) {
        if (!isConnected) {
            Snackbar snackbar = Snackbar.make(findViewById(R.id.toolbar), "Device Not ! Connected to Internet", Snackbar.LENGTH_LONG);

            View sbView = snackbar.getView();
            TextView textView = sbView.findViewById(R.id.snackbar_text);
            textView.setTextColor(Color.WHITE);
            snackbar.show();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        AppController.getInstance().setConnectivityListener(this);
        if (!ConnectivityReceiver.isConnected()) {
            onNetworkConnectionChanged(ConnectivityReceiver.isConnected());
        }
    }

    public String getMobileIPAddress() {
        try {
            for (Enumeration<NetworkInterface> en = NetworkInterface.getNetworkInterfaces(); en.hasMoreElements(); ) {
                NetworkInterface intf = en.nextElement();
                for (Enumeration<InetAddress> enumIpAddr = intf.getInetAddresses(); enumIpAddr.hasMoreElements(); ) {
                    InetAddress inetAddress = enumIpAddr.nextElement();
                    if (!inetAddress.isLoopbackAddress() && inetAddress instanceof Inet4Address) {
                        return inetAddress.getHostAddress();
                    }
                }
            }
        } catch (SocketException ex) {
            Log.e("IP Address", "Exception in Get IP Address: " + ex.toString());
        }
        return null;
    }   //Get mobile's IP Address

    @SuppressLint("MissingPermission")
    private void setDeviceImei() {
        telephonyManager = (TelephonyManager) getSystemService(TELEPHONY_SERVICE);

        try {
            imei_number = telephonyManager.getDeviceId();
        } catch (SecurityException e) {
            // Android 10 and later refuse the device id to apps without privileged phone access
            e.printStackTrace();
        }
    }

}
