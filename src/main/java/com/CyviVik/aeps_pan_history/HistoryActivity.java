/*
 * Loads a paged report from one server method and appends each page to a list that the endless
 * scroll listener extends. A null entry in rows stands for the loading indicator. loadPage adds it
 * before the request, and both answer handlers remove it first, so real rows follow the ones
 * already shown. lastPage stops further paging once a page comes back short or any request fails.
 * The request method and title come from reportMethod and reportTitle, which subclasses replace.
 */
package com.CyviVik.aeps_pan_history;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.CyviVik.Adapter.TransSummaryAdapter;
import com.CyviVik.Controller.AppController;
import com.CyviVik.Models.TransactionSummarryList;
import com.CyviVik.R;
import com.CyviVik.Utils.BaseActivity;
import com.CyviVik.Utils.EndlessRecyclerOnScrollListener;
import com.CyviVik.Utils.PrefManager;
import com.android.volley.Request;
import com.android.volley.VolleyError;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The one list screen: shows the report named by the "FragmentType" extra (WalletFragment's
 * numbers; 2 is the AEPS settlement form), page by page. The wallet and profile lists are this
 * screen with their own method and title.
 */
public class HistoryActivity extends BaseActivity {

    /** The server's page size: a shorter page is the last one. */
    private static final int PAGE_SIZE = 10;
    /**
     * Indexed by fragmentType, so the extra must lie between 0 and 7. Index 2 is never read,
     * because that type shows the settlement fragment and returns early.
     */
    private static final String[] REPORT_METHODS = {"", "GetPANHistory", "", "GetMicroATMSettlement",
            "GetAEPSSettlementReport", "GetMicroATMSettlementReport", "GetMicroATMTransaction", "GetAEPSTransaction"};

    protected int fragmentType;
    private RecyclerView historyList;
    private TextView txtNoRecord;
    private TransSummaryAdapter adapter;
    private List<TransactionSummarryList> rows = new ArrayList<>();
    private String UserID, Password, requestURL;
    private boolean lastPage;
    /**
     * The page loadPage will ask for next; the listener's own page count is not used.
     */
    private int nextPage = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_history);
        fragmentType = getIntent().getIntExtra("FragmentType", 0);

        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        // The title is set before the type 2 branch, so the settlement form also takes its title
        // from the array.
        getSupportActionBar().setTitle(reportTitle());

        if (fragmentType == 2) {
            getSupportFragmentManager().beginTransaction()
                    .replace(R.id.history_container, new AEPSSAttlmentFragment()).commit();
            // Type 2 skips the list, the user details and the first load; the fragment handles its
            // own work.
            return;
        }

        HashMap<String, String> user = new PrefManager(this).getUserDetails();
        UserID = user.get("userId");
        Password = user.get("password");
        requestURL = AppController.domainName;

        txtNoRecord = findViewById(R.id.txt_no_record);
        historyList = findViewById(R.id.history_list);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        historyList.setLayoutManager(layoutManager);
        adapter = new TransSummaryAdapter(rows, historyList);
        historyList.setAdapter(adapter);
        historyList.addOnScrollListener(new EndlessRecyclerOnScrollListener(layoutManager) {
            @Override
            public void onLoadMore(int current_page) {
                // Only one page is asked for at a time: the loading row is last while one is on its way.
                if (!lastPage && rows.get(rows.size() - 1) != null) {
                    // Posted so that the loading row is inserted after the scroll callback has
                    // finished, since RecyclerView does not allow adapter changes during one.
                    historyList.post(new Runnable() {
                        @Override
                        public void run() {
                            loadPage(nextPage);
                        }
                    });
                }
            }
        });
        // The first page is loaded directly; scrolling only fetches the pages after it.
        loadPage(1);
    }

    protected String reportMethod() {
        return REPORT_METHODS[fragmentType];
    }

    protected String reportTitle() {
        return getResources().getStringArray(R.array.w_report_titles)[fragmentType];
    }

    // A null row is the loading row until the page's answer replaces it.
    private void loadPage(int page) {
        try {
            JSONObject parameter = new JSONObject();
            parameter.put("MethodName", reportMethod());
            parameter.put("UserID", UserID);
            parameter.put("Password", Password);
            parameter.put("PageNo", page);
            // Set before the request is sent: loadPage(1) sends PageNo 1 and leaves nextPage at 2.
            nextPage = page + 1;

            HashMap<String, String> params = new HashMap<>();
            params.put("Request", parameter.toString());

            rows.add(null);
            adapter.notifyItemInserted(rows.size() - 1);
            execute(Request.Method.POST, requestURL, params, "getReport");
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    private void removeLoadingRow() {
        if (!rows.isEmpty() && rows.get(rows.size() - 1) == null) {
            rows.remove(rows.size() - 1);
            // After the removal, rows.size() equals the removed index. With 11 rows, the null at
            // index 10 goes and index 10 is reported.
            adapter.notifyItemRemoved(rows.size());
        }
    }

    @Override
    public void onResponseHandler(String response, String tag) {
        removeLoadingRow();
        try {
            JSONArray arr = new JSONArray(response);
            // Marks where this page's rows begin, so a single range insert covers them all.
            int start = rows.size();
            for (int j = 0; j < arr.length(); j++) {
                JSONObject obj = arr.getJSONObject(j);
                // The first row whose Status is not "0" ends the page. Its description is shown
                // only when the list has nothing else in it.
                if (!obj.getString("Status").equals("0")) {
                    if (rows.isEmpty()) {
                        txtNoRecord.setText(obj.getString("Error Description"));
                        txtNoRecord.setVisibility(View.VISIBLE);
                    }
                    break;
                }
                TransactionSummarryList row = new TransactionSummarryList();
                row.setTransID(obj.getString("TransactionID"));
                row.setAmount(obj.optString("Amount"));
                row.setNarration(obj.optString("Narration"));
                row.setDateTime(obj.optString("Date"));
                row.setBalance(obj.optString("Balance"));
                row.setTransType(obj.optString("Type"));
                rows.add(row);
            }
            // Counts the whole array, status rows included: 10 entries keep paging going, while 7
            // end it.
            lastPage = arr.length() < PAGE_SIZE;
            adapter.notifyItemRangeInserted(start, rows.size() - start);
        } catch (JSONException e) {
            // A malformed answer also ends paging.
            lastPage = true;
            e.printStackTrace();
        }
    }

    @Override
    public void onErrorHandler(VolleyError e, String tag) {
        removeLoadingRow();
        // A failed request ends paging. The message shows only on an empty list, so pages already
        // loaded stay visible.
        lastPage = true;
        if (rows.isEmpty()) {
            txtNoRecord.setText(R.string.w_server_not_responding);
            txtNoRecord.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public boolean onSupportNavigateUp() {
        finish();
        return true;
    }
}
