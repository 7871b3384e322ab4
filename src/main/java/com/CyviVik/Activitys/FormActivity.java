/*
 * Subclasses call setUpScreen first in onCreate, because send and both handlers use the
 * prefManager and hud it creates. send builds one JSON request from the stored session and the
 * caller's pairs and posts it through BaseActivity.execute. onResponseHandler receives the answer,
 * dismisses the HUD and passes a Status "0" answer to onSuccess with the same tag. Screens change
 * success handling by overriding onSuccess, as ChangePassword does, or onDone, as
 * FundTransferActivity does.
 */
package com.CyviVik.Activitys;

import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.CyviVik.Controller.AppController;
import com.CyviVik.R;
import com.CyviVik.Utils.BaseActivity;
import com.CyviVik.Utils.DialoInterfaceClickListner;
import com.CyviVik.Utils.PrefManager;
import com.CyviVik.Utils.Utility;
import com.android.volley.Request;
import com.android.volley.VolleyError;
import com.kaopiz.kprogresshud.KProgressHUD;

import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Base of the member's form screens: a toolbar with an up arrow, requests that log in with the stored
 * session while a progress HUD shows, and the usual answer handling: a failure's "Error Description" as
 * a toast, a success's "Description" in a "Status" dialog whose "Done" ends the screen.
 */
public abstract class FormActivity extends BaseActivity {

    /**
     * Created in setUpScreen, shown by send and dismissed by both handlers, so it stays up from
     * the post until an answer or error arrives.
     */
    protected KProgressHUD hud;
    protected PrefManager prefManager;

    /** Shows layoutId under a toolbar titled titleId and readies the session and the HUD. */
    protected void setUpScreen(int layoutId, int titleId) {
        setContentView(layoutId);
        setUpToolbar(this, titleId);
        prefManager = new PrefManager(this);
        hud = KProgressHUD.create(this).setStyle(KProgressHUD.Style.SPIN_INDETERMINATE).setLabel("Please wait").setMaxProgress(100);
    }

    /** The layout's toolbar as the screen's action bar, titled titleId, with up navigation. */
    static void setUpToolbar(AppCompatActivity screen, int titleId) {
        Toolbar toolbar = screen.findViewById(R.id.toolbar);
        screen.setSupportActionBar(toolbar);
        // getSupportActionBar is non-null here because setSupportActionBar was just given the
        // layout's toolbar, so every layout passed in needs a view with id toolbar.
        screen.getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        screen.getSupportActionBar().setTitle(titleId);
    }

    /**
     * Posts the "Request" JSON of methodName with the session's UserID and Password followed by the
     * given name, value pairs; the answer comes back to onResponseHandler with tag.
     */
    protected void send(String methodName, String tag, Object... fieldsAndValues) {
        try {
            HashMap<String, String> user = prefManager.getUserDetails();
            JSONObject parameter = new JSONObject();
            parameter.put("MethodName", methodName);
            parameter.put("UserID", user.get("userId"));
            parameter.put("Password", user.get("password"));
            // Pairs are read two at a time, so fieldsAndValues needs an even length with a String
            // name at each even index; an odd count indexes past the end. For example, ("OldPin",
            // "1", "NewPin", "2") adds OldPin and NewPin after the log-in fields. A name equal to
            // MethodName, UserID or Password would replace that field.
            for (int i = 0; i < fieldsAndValues.length; i += 2) {
                parameter.put((String) fieldsAndValues[i], fieldsAndValues[i + 1]);
            }

            HashMap<String, String> params = new HashMap<>();
            params.put("Request", parameter.toString());
            // Shown only after the request JSON is built, so a JSONException skips both the HUD
            // and the post.
            hud.show();
            execute(Request.Method.POST, AppController.domainName, params, tag);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onResponseHandler(String response, String tag) {
        // Dismissed before parsing, so a malformed answer, which only logs its JSONException,
        // never leaves the HUD spinning.
        hud.dismiss();
        try {
            JSONArray answer = new JSONArray(response);
            JSONObject obj = answer.getJSONObject(0);
            // Only the first array element's Status is checked, and any value other than "0" shows
            // that element's Error Description.
            if (obj.getString("Status").equals("0")) {
                onSuccess(answer, tag);
            } else {
                Toast.makeText(this, obj.getString("Error Description"), Toast.LENGTH_SHORT).show();
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /** A "Status" "0" answer to the request sent with tag: by default its Description, and onDone on "Done". */
    protected void onSuccess(JSONArray answer, String tag) throws JSONException {
        Utility.getInstance().showDialogAlert(this, "Status", answer.getJSONObject(0).getString("Description"), "Done", new DialoInterfaceClickListner() {
            @Override
            public void onclick(boolean isOk, String value) {
                onDone();
            }
        });
    }

    /** The success dialog's "Done": ends the screen. */
    protected void onDone() {
        finish();
    }

    @Override
    public void onErrorHandler(VolleyError e, String tag) {
        hud.dismiss();
        Toast.makeText(this, R.string.w_server_not_responding, Toast.LENGTH_SHORT).show();
    }

    @Override
    public boolean onSupportNavigateUp() {
        finish();
        return true;
    }
}
