/*
 * Fetches DTH tariff plans page by page for one operator, circle and recharge type, and lists
 * them, loading more pages as the user scrolls. newInstance puts those three values into the
 * arguments, and onCreate reads them back. onCreateView builds the views and spinners, empties the
 * list and requests page 0. getPlans builds a GET URL and passes it to the inherited execute;
 * replies arrive in onResponseHandler and failures in onErrorResponseHandler. A successful reply
 * appends plans to tariffPlanList: page 0 creates the adapter through planAdapter, and later pages
 * only notify it. The host activity must implement OnTariffPlanSelectedListener, which onAttach
 * casts to.
 */
package com.CyviVik.Fragments;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.CyviVik.Adapter.TariffPlanDthAdapter;
import com.CyviVik.Controller.AppController;
import com.CyviVik.Models.TariffPlanList;
import com.CyviVik.R;
import com.CyviVik.Services.ConnectivityReceiver;
import com.CyviVik.Utils.BaseFragment;
import com.CyviVik.Utils.EndlessRecyclerOnScrollListener;
import com.android.volley.Request;
import com.android.volley.VolleyError;
import com.google.android.material.snackbar.Snackbar;
import com.kaopiz.kprogresshud.KProgressHUD;
import com.wang.avi.AVLoadingIndicatorView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class TariffPlanDTHFragment extends BaseFragment implements ConnectivityReceiver.ConnectivityReceiverListener {
    private View view;
    private RecyclerView recyclerView;
    private Context context;
    private RecyclerView.Adapter tariffPlanAdapter;
    /**
     * pageNo is zero for the first load and nonzero once the scroll listener has asked for more
     * pages.
     */
    private int circle,pageNo=0;
    private String operator,rctype;
    /**
     * True when the last reply had Status "0"; it decides between showing plans and showing the
     * error snackbar.
     */
    private boolean flag;
    /**
     * Inline spinner shown while a later page loads; page 0 uses the full-screen hud instead.
     */
    private AVLoadingIndicatorView pdialog;

    /**
     * Set from the host activity in onAttach and handed to the adapter so that a chosen plan's
     * amount can reach the host.
     */
    public OnTariffPlanSelectedListener onTariffPlanSelectedListener;
    private List<TariffPlanList> tariffPlanList = new ArrayList<>();
    private KProgressHUD hud;
    /**
     * Empty map passed to execute; every query value travels in the URL.
     */
    private HashMap<String, String> params = new HashMap<>();
    private TextView emptyText;

    public TariffPlanDTHFragment() {

    }

    /**
     * The values go through the Bundle so that they survive recreation, when the framework uses
     * the no-argument constructor.
     */
    public static TariffPlanDTHFragment newInstance(String operator, int circle, String Rctype) {
        TariffPlanDTHFragment fragment = new TariffPlanDTHFragment();
        Bundle args = new Bundle();
        args.putString("operator", operator);
        args.putInt("circle", circle);
        args.putString("Rctype",Rctype);
        Log.d("start plans:",operator+circle+Rctype);
        fragment.setArguments(args);
        return fragment;
    }


    @Override
    public void onResponseHandler(String response,String tag) {
        // Both spinners are hidden before parsing, so they close even when parsing fails.
        pdialog.setVisibility(View.GONE);
        hud.dismiss();
        Log.d("response", response);
        try {
            JSONObject jsonObject = new JSONObject(response);
            // Only Status "0" is treated as success. A missing Status key throws JSONException,
            // which is caught below, and the list is left unchanged.
            if (jsonObject.getString("Status").equals("0")) {
                JSONArray planarray = jsonObject.getJSONArray("PlanDescription");
                flag = true;
                // A plan missing any of these keys throws and ends the loop, but plans already
                // added stay in the list.
                for (int i = 0; i < planarray.length(); i++) {
                    JSONObject planobject = planarray.getJSONObject(i);
                    TariffPlanList obj = new TariffPlanList();
                    obj.setId(planobject.getInt("id"));
                    obj.setOperatorID(planobject.getString("operator_id"));
                    obj.setCircleId(planobject.getString("circle_id"));
                    obj.setRechargeAmount((planobject.getString("recharge_amount")));
                    obj.setRechargeTalktime(planobject.getString("recharge_talktime"));
                    obj.setRechargeValidity(planobject.getString("recharge_validity"));
                    obj.setRechargeShortDesc(planobject.getString("recharge_short_desc"));
                    obj.setRechargeLongDesc(planobject.getString("recharge_long_desc"));
                    obj.setRechargeType(planobject.getString("recharge_type"));
                    // Plans are appended, so tariffPlanList grows with every page fetched while
                    // this fragment's view lives.
                    tariffPlanList.add(obj);
                }
            } else {
                flag = false;
            }
            // On page 0 the adapter is built around the list object itself, so later pages only
            // need to notify it after appending.
            if (flag && pageNo==0) {
                tariffPlanAdapter = planAdapter(tariffPlanList, recyclerView);
                recyclerView.setAdapter(tariffPlanAdapter);
            }
            else if (flag && pageNo!=0) {
                tariffPlanAdapter.notifyDataSetChanged();
            }
            else {
                // The message comes from ErrorDescription; if that key is absent, getString throws
                // and the catch below only logs it.
                Snackbar snackbar = Snackbar.make(view.findViewById(R.id.empty), jsonObject.getString("ErrorDescription"), Snackbar.LENGTH_LONG);
                snackbar.show();
            }

        } catch (JSONException e) {
            // Parse failures are only logged; the user sees nothing beyond the spinners closing.
            e.printStackTrace();
        }
    }


    @Override
    public void onErrorResponseHandler(VolleyError error) {
        // A network failure only hides the spinners and logs the error; no retry is made.
        hud.dismiss();
        pdialog.setVisibility(View.GONE);
        Log.e("Volley Error", error.toString());
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Defaults of "" and 0 apply when a key is missing from the arguments, for example when
        // the fragment was not created through newInstance.
        operator = getArguments().getString("operator", "");
        circle = getArguments().getInt("circle", 0);
        rctype= getArguments().getString("Rctype", "");

    }

    @Override
    public void onAttach(Activity context) {
        super.onAttach(context);
        // A host that does not implement OnTariffPlanSelectedListener makes this cast throw
        // ClassCastException when the fragment attaches.
        onTariffPlanSelectedListener = (OnTariffPlanSelectedListener) context;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        view = inflater.inflate(R.layout.fulltalktime_layout, container, false);
        context = getActivity();

        emptyText = view.findViewById(R.id.empty);
        recyclerView = view.findViewById(R.id.recharge_history_list);
        recyclerView.setHasFixedSize(true);
        pdialog = view.findViewById(R.id.pbPaginationProgress);
        hud = KProgressHUD.create(getActivity())
                .setStyle(KProgressHUD.Style.SPIN_INDETERMINATE)
                .setLabel("Please wait")
                .setMaxProgress(100);
        hud.setProgress(90);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false);
        recyclerView.setLayoutManager(linearLayoutManager);
        // This second manager replaces the one set just above; it is the one actually in use and
        // the one the scroll listener watches.
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        recyclerView.setLayoutManager(layoutManager);

        recyclerView.setOnScrollListener(new EndlessRecyclerOnScrollListener(layoutManager) {
            @Override
            public void onLoadMore(int current_page) {
                // pageNo accumulates the page numbers. For example, pages 1 and then 2 give pageNo
                // 1 and then 3. It is only compared with zero, while the request itself uses
                // current_page.
                pageNo += current_page;
                pdialog.setVisibility(View.VISIBLE);
                loadNextDataFromApi(current_page);
            }
        });
        // The first fetch uses page 0, which also shows the full-screen hud. A view made again
        // (back from the back stack) starts over with an empty list and a new adapter.
        pageNo = 0;
        tariffPlanList.clear();
        getPlans(pageNo);


        return view;
    }

    /**
     * The adapter of the plan rows. FullTalktime shows its talktime rows instead.
     */
    protected RecyclerView.Adapter planAdapter(List<TariffPlanList> list, RecyclerView recyclerView) {
        return new TariffPlanDthAdapter(list, recyclerView, onTariffPlanSelectedListener);
    }

    /**
     * Passes the listener's page number straight to getPlans as the PageID.
     */
    private void loadNextDataFromApi(int offset) {
        getPlans(offset);

    }

    @Override
    public void onResume() {
        super.onResume();
        // Registered again on every resume so that connectivity changes reach this fragment while
        // it is showing.
        AppController.getInstance().setConnectivityListener(this);
        // Only the offline state is reported right away; being online shows nothing.
        if (!(ConnectivityReceiver.isConnected())) {
            onNetworkConnectionChanged(ConnectivityReceiver.isConnected());
        }
    }

    @Override
    public void onNetworkConnectionChanged(boolean isConnected) {
        if (!isConnected) {
            Snackbar snackbar = Snackbar
                    .make(view.findViewById(R.id.empty), "Device Not ! Connected to Internet", Snackbar.LENGTH_LONG);
            View sbView = snackbar.getView();
            // Finds the Material snackbar's own text view to colour the message red.
            TextView textView = sbView.findViewById(R.id.snackbar_text);
            textView.setTextColor(Color.RED);
            snackbar.show();

        }
    }

    /**
     * The parameter shadows the field. Only page 0 shows the modal hud, because later pages
     * already showed pdialog in onLoadMore.
     */
    public void getPlans(int pageNo) {
        if (pageNo == 0) {
            hud.show();
        }
        String url = AppController.planFetchUrl + "APIID=" + "YOUR_API_ID" + "&PASSWORD=" + "YOUR_API_PASSWORD" + "&Operator_Code=" + operator + "&Circle_Code=" + circle + "&rctype="+rctype+"&PageID="+  pageNo  +"&FORMAT=JSON/XML";
        // Only spaces are escaped; any other character in operator or rctype goes into the URL
        // unchanged.
        url = url.replace(" ", "%20");
        // The tag is passed along, but onResponseHandler does not look at it.
        execute(Request.Method.GET, url, params, "Browse Plan Fetch");
    }

    /**
     * Implemented by the host activity, which receives the selected plan's amount as a String.
     */
    public interface OnTariffPlanSelectedListener {
        void onTariffPlanSelected(String amount);
    }
}
