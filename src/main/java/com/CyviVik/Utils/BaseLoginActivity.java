/*
 * Lets code outside any screen send the login request and then start the next screen.
 */
package com.CyviVik.Utils;

import android.content.ContextWrapper;
import android.content.Intent;

import com.CyviVik.Controller.AppController;
import com.android.volley.VolleyError;

import java.util.HashMap;
import java.util.Map;

/**
 * Sends the login request. It is made with new, so it is not a screen of its own: it works on the
 * application context, and the screens it starts open in a new task. The answer comes with the
 * access token that the server sends in its "Token" header.
 */
public abstract class BaseLoginActivity extends ContextWrapper {

    public BaseLoginActivity() {
        // Built on the application instance, so it never holds on to a screen.
        super(AppController.getInstance());
    }

    public void execute(int method, String url, HashMap<String, String> params, final String tag) {
        AppController.getInstance().addToRequestQueue(BaseActivity.request(method, url, params, new BaseActivity.Answer() {
            @Override
            public void onAnswer(String response, Map<String, String> headers) {
                // The token is null when the server sends no such header; the lookup ignores case
                // through the map that BaseActivity.request fills.
                onResponseHandler(response, headers.get("Token"), tag);
            }

            @Override
            public void onError(VolleyError error) {
                onErrorHandler(error, tag);
            }
        }), tag);
    }

    @Override
    public void startActivity(Intent intent) {
        // Android needs FLAG_ACTIVITY_NEW_TASK to start an activity from a context that is not an
        // activity. The flag is added to the caller's own intent object.
        super.startActivity(intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
    }

    public abstract void onResponseHandler(String response, String token, String tag);

    public abstract void onErrorHandler(VolleyError e, String tag);
}
