/*
 * Wraps Volley so a screen can name each request by a tag and get the answer back through two
 * abstract handlers that receive that tag. The static request method builds the StringRequest that
 * BaseActivity, BaseFragment and BaseLoginActivity all share. Each caller decides what to do with
 * the body and headers through its own Answer.
 */
package com.CyviVik.Utils;

import androidx.appcompat.app.AppCompatActivity;

import com.CyviVik.Controller.AppController;
import com.android.volley.NetworkResponse;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.HttpHeaderParser;
import com.android.volley.toolbox.StringRequest;

import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;
import java.util.TreeMap;

/**
 * Screen base: execute sends a form request through AppController's Volley queue and hands the
 * answer, with the request's tag, to onResponseHandler or onErrorHandler.
 */
public abstract class BaseActivity extends AppCompatActivity {

    public void execute(int method, String url, HashMap<String, String> params, final String tag) {
        AppController.getInstance().addToRequestQueue(request(method, url, params, new Answer() {
            @Override
            public void onAnswer(String response, Map<String, String> headers) {
                // The tag comes back unchanged, so a screen with several requests can tell which
                // answer this is.
                onResponseHandler(response, tag);
            }

            @Override
            public void onError(VolleyError error) {
                onErrorHandler(error, tag);
            }
        }), tag);
    }

    public abstract void onResponseHandler(String response, String tag);

    public abstract void onErrorHandler(VolleyError e, String tag);

    /** What a request's caller gets back: the body with the response headers, or the error. */
    interface Answer {
        void onAnswer(String response, Map<String, String> headers);

        void onError(VolleyError error);
    }

    /** A string request whose POST body is params as form fields. */
    static StringRequest request(int method, String url, final HashMap<String, String> params, final Answer answer) {
        // Each request gets a fresh map. parseNetworkResponse fills it on Volley's worker thread
        // before the success listener runs, so onAnswer sees the headers. The map is
        // case-insensitive, so a lookup of "Token" also matches "token".
        final Map<String, String> headers = new TreeMap<>(String.CASE_INSENSITIVE_ORDER);
        return new StringRequest(method, url, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                answer.onAnswer(response, headers);
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                answer.onError(error);
            }
        }) {
            // Volley reads getParams for POST and PUT bodies and sends them form-encoded; for GET
            // the map is not sent.
            @Override
            protected Map<String, String> getParams() {
                return params;
            }

            @Override
            protected Response<String> parseNetworkResponse(NetworkResponse response) {
                if (response.headers != null) {
                    headers.putAll(response.headers);
                }
                // The body is always decoded as UTF-8, whatever charset the response declares.
                // Caching still follows the response's cache headers.
                return Response.success(new String(response.data, StandardCharsets.UTF_8),
                        HttpHeaderParser.parseCacheHeaders(response));
            }
        };
    }
}
