/*
 * Sends requests through BaseActivity.request and routes each answer to this fragment's handlers.
 * It checks isAdded when the answer arrives, because a request can finish after the fragment has
 * been removed and its views and context are gone.
 */
package com.CyviVik.Utils;

import androidx.fragment.app.Fragment;

import com.CyviVik.Controller.AppController;
import com.android.volley.VolleyError;

import java.util.HashMap;
import java.util.Map;

/**
 * Fragment base with the same execute as BaseActivity. Answers that come after the fragment has
 * left its activity are dropped.
 */
public abstract class BaseFragment extends Fragment {

    public void execute(int method, String url, HashMap<String, String> params, final String tag) {
        AppController.getInstance().addToRequestQueue(BaseActivity.request(method, url, params, new BaseActivity.Answer() {
            @Override
            public void onAnswer(String response, Map<String, String> headers) {
                if (isAdded()) {
                    onResponseHandler(response, tag);
                }
            }

            @Override
            public void onError(VolleyError error) {
                if (isAdded()) {
                    // Unlike BaseActivity's handler, this one gets no tag, so a fragment with
                    // several requests cannot tell which one failed.
                    onErrorResponseHandler(error);
                }
            }
        }), tag);
    }

    public abstract void onResponseHandler(String response, String tag);

    public abstract void onErrorResponseHandler(VolleyError volleyError);
}
