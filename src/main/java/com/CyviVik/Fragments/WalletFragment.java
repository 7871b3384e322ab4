/*
 * Builds a three-column grid of wallet services and sends each tap to a screen. handleWallList
 * picks service IDs into WalletnameID from the AppController flags and the stored member type. It
 * then maps each ID through serviceName and serviceIcon into Walletname and WalletIcon, which the
 * adapter shows. A tap's position indexes back into WalletnameID, so the three lists must keep the
 * same order. IDs 1 and 4 to 9 open their own activities, ID 2 starts a barcode scan whose text
 * onActivityResult passes to the fund transfer screen, and IDs 11 to 17 open one history screen
 * with a report-type extra.
 */
package com.CyviVik.Fragments;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.CyviVik.Activitys.AddFundRequest;
import com.CyviVik.Activitys.AddFundRequestHistory;
import com.CyviVik.Activitys.FundTransferActivity;
import com.CyviVik.Activitys.MainActivity;
import com.CyviVik.Activitys.MemberDownlineActivity;
import com.CyviVik.Activitys.MyCommissonActivity;
import com.CyviVik.Activitys.RechargeHistory;
import com.CyviVik.Activitys.TransactionHistory;
import com.CyviVik.Adapter.WalletItemAdapter;
import com.CyviVik.Controller.AppController;
import com.CyviVik.R;
import com.CyviVik.Utils.BaseFragment;
import com.CyviVik.Utils.GridSpacingItemDecoration;
import com.CyviVik.Utils.PrefManager;
import com.CyviVik.Utils.RecyclerTouchListener;
import com.CyviVik.aeps_pan_history.HistoryActivity;
import com.android.volley.VolleyError;
import com.google.zxing.integration.android.IntentIntegrator;
import com.google.zxing.integration.android.IntentResult;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class WalletFragment extends BaseFragment {
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";
    /**
     * Request code used only when launching the fund transfer screen from the grid; being static,
     * it is shared by every instance of this fragment.
     */
    private static int CODE = 1;
    private String mParam1;
    private String mParam2;

    private Context context;
    private RecyclerView walletRecyclerView;
    private Intent screenIntent;

    /**
     * Service IDs in display order; entry i here matches entry i in Walletname and WalletIcon, and
     * the click handler reads it to choose the screen.
     */
    private ArrayList<String> WalletnameID = new ArrayList<>();
    private ArrayList<String> Walletname = new ArrayList<>();
    private ArrayList<Integer> WalletIcon = new ArrayList<>();

    /**
     * Lookup tables keyed by the same string IDs; refilled on each view creation, where put
     * overwrites the same keys, so repeated fills leave identical contents.
     */
    private HashMap<String, String> serviceName = new HashMap<>();
    private HashMap<String, Integer> serviceIcon = new HashMap<>();

    /**
     * Report types sent as the "FragmentType" extra; they do not follow grid ID order, e.g. grid
     * ID 13 sends aepsTransaction (7) while 14 sends microATMSettlement (3).
     */
    int panHistory = 1;
    int aepsSettlement = 2;
    int microATMSettlement = 3;
    int aepsSettlementReport = 4;
    int microATMSettlementReport = 5;
    int microAtmTransaction = 6;
    int aepsTransaction = 7;

    public WalletFragment() {
        // Required empty public constructor
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Arguments exist only if the fragment was created with a bundle; otherwise both params
        // stay null.
        if (getArguments() != null) {
            mParam1 = getArguments().getString(ARG_PARAM1);
            mParam2 = getArguments().getString(ARG_PARAM2);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View v = inflater.inflate(R.layout.fragment_wallet, container, false);
        walletRecyclerView = v.findViewById(R.id.wallet_list_item);
        // Must be set before handleWallList, which builds a PrefManager from this context.
        context = getActivity();

        // The lists are filled before the adapter is built, since the adapter is handed these same
        // list objects.
        handleWallList();
        WalletItemAdapter adapter = new WalletItemAdapter(Walletname, WalletIcon);
        walletRecyclerView.setLayoutManager(new GridLayoutManager(context, 3));
        // Span count 3 matches the GridLayoutManager columns; spacing is zero with edges included.
        walletRecyclerView.addItemDecoration(new GridSpacingItemDecoration(3, 0, true));
        walletRecyclerView.setAdapter(adapter);
        walletRecyclerView.addOnItemTouchListener(new RecyclerTouchListener(context, walletRecyclerView, new MainActivity.ClickListener() {
            @Override
            public void onClick(View view, final int position) {
                // Each branch parses the ID at the tapped position. With AEPS off, MicroATM on,
                // PAN off and member type other than 5, the list is 1,2,4,5,6,7,14,16,17,8,9, so
                // position 6 gives 14 and opens the history screen with microATMSettlement (3).
                if (Integer.parseInt(WalletnameID.get(position)) == 1) {
                    screenIntent = new Intent(context, FundTransferActivity.class);
                    screenIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
                    // Only the fund transfer screen is started for a result, so its return reaches
                    // onActivityResult carrying CODE.
                    startActivityForResult(screenIntent, CODE);
                    getActivity().overridePendingTransition(R.anim.slide_in_up, R.anim.slide_in_down);
                } else if (Integer.parseInt(WalletnameID.get(position)) == 2) {
                    // The scan result comes back through onActivityResult, which opens fund
                    // transfer with the scanned text.
                    startScan();
                    getActivity().overridePendingTransition(R.anim.slide_in_up, R.anim.slide_in_down);
                } else if (Integer.parseInt(WalletnameID.get(position)) == 4) {
                    screenIntent = new Intent(context, AddFundRequest.class);
                    screenIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
                    startActivity(screenIntent);
                    getActivity().overridePendingTransition(R.anim.slide_in_up, R.anim.slide_in_down);
                } else if (Integer.parseInt(WalletnameID.get(position)) == 5) {
                    screenIntent = new Intent(context, TransactionHistory.class);
                    screenIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
                    startActivity(screenIntent);
                    getActivity().overridePendingTransition(R.anim.slide_in_up, R.anim.slide_in_down);
                } else if (Integer.parseInt(WalletnameID.get(position)) == 6) {
                    screenIntent = new Intent(context, RechargeHistory.class);
                    screenIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
                    startActivity(screenIntent);
                    getActivity().overridePendingTransition(R.anim.slide_in_up, R.anim.slide_in_down);
                } else if (Integer.parseInt(WalletnameID.get(position)) == 7) {
                    screenIntent = new Intent(context, AddFundRequestHistory.class);
                    screenIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
                    startActivity(screenIntent);
                    getActivity().overridePendingTransition(R.anim.slide_in_up, R.anim.slide_in_down);
                } else if (Integer.parseInt(WalletnameID.get(position)) == 8) {
                    screenIntent = new Intent(context, MyCommissonActivity.class);
                    screenIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
                    startActivity(screenIntent);
                    getActivity().overridePendingTransition(R.anim.slide_in_up, R.anim.slide_in_down);
                } else if (Integer.parseInt(WalletnameID.get(position)) == 9) {
                    screenIntent = new Intent(context, MemberDownlineActivity.class);
                    screenIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
                    startActivity(screenIntent);
                    getActivity().overridePendingTransition(R.anim.slide_in_up, R.anim.slide_in_down);
                } else if (Integer.parseInt(WalletnameID.get(position)) == 11) {
                    callIntent(panHistory);
                } else if (Integer.parseInt(WalletnameID.get(position)) == 12) {
                    callIntent(aepsSettlement);
                } else if (Integer.parseInt(WalletnameID.get(position)) == 13) {
                    callIntent(aepsTransaction);
                } else if (Integer.parseInt(WalletnameID.get(position)) == 14) {
                    callIntent(microATMSettlement);
                } else if (Integer.parseInt(WalletnameID.get(position)) == 15) {
                    callIntent(aepsSettlementReport);
                } else if (Integer.parseInt(WalletnameID.get(position)) == 16) {
                    callIntent(microATMSettlementReport);
                } else if (Integer.parseInt(WalletnameID.get(position)) == 17) {
                    callIntent(microAtmTransaction);
                } else {
                    // Every ID that handleWallList can add has a branch above, so this is reached
                    // only if the list gains an ID without one.
                    Toast.makeText(context, "click " + position, Toast.LENGTH_SHORT).show();
                }
            }
        }));
        return v;
    }


    private void startScan() {
        // Accepts any barcode format, uses camera 0, disables the beep, lets the screen rotate and
        // does not keep an image of the barcode in the result.
        IntentIntegrator intentIntegrator = new IntentIntegrator(getActivity());
        intentIntegrator.setDesiredBarcodeFormats(IntentIntegrator.ALL_CODE_TYPES);
        intentIntegrator.setPrompt("Scan a barcode");
        intentIntegrator.setCameraId(0);
        intentIntegrator.setBeepEnabled(false);
        intentIntegrator.setOrientationLocked(false);
        intentIntegrator.setBarcodeImageEnabled(false);
        intentIntegrator.initiateScan();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // parseActivityResult returns null for any request code other than the scanner's, such as
        // CODE from the fund transfer screen. Those results are passed to super, with "Failure"
        // shown only when the screen did not report success.
        IntentResult result = IntentIntegrator.parseActivityResult(requestCode, resultCode, data);
        // A non-null result means the scanner's request came back; null contents means the user
        // left the scanner without reading a code.
        if (result != null) {
            if (result.getContents() == null) {
                Toast.makeText(getActivity(), "Cancelled", Toast.LENGTH_LONG).show();
            } else {
                Toast.makeText(getActivity(), "Scanned: " + result.getContents(), Toast.LENGTH_LONG).show();
                // The scanned text goes to the fund transfer screen as the "content" extra.
                Intent fundTransferIntent = new Intent(getActivity(), FundTransferActivity.class);
                fundTransferIntent.putExtra("content", result.getContents());
                startActivity(fundTransferIntent);
                getActivity().overridePendingTransition(R.anim.slide_in_up, R.anim.slide_in_up);
            }
        } else {
            if (resultCode != Activity.RESULT_OK) {
                Toast.makeText(getActivity(), "Failure", Toast.LENGTH_LONG).show();
            }
            super.onActivityResult(requestCode, resultCode, data);
        }
    }

    /**
     * Network callbacks required by BaseFragment; this fragment's code makes no request, so they
     * do nothing.
     */
    @Override
    public void onResponseHandler(String response, String tag) {

    }

    @Override
    public void onErrorResponseHandler(VolleyError error) {

    }

    // Opens the history screen showing the given report type
    private void callIntent(int value) {
        screenIntent = new Intent(context, HistoryActivity.class);
        screenIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
        screenIntent.putExtra("FragmentType", value);
        startActivity(screenIntent);
        getActivity().overridePendingTransition(R.anim.slide_in_up, R.anim.slide_in_down);
    }

    private void handleWallList() {
        // The fragment outlives its view, so a view made again starts from empty lists.
        WalletnameID.clear();
        Walletname.clear();
        WalletIcon.clear();
        // IDs 3 and 10 have no entry, so the grid never lists them.
        serviceName.put("1", "Transfer Fund");
        serviceName.put("2", "Scan QR");
        serviceName.put("4", "Fund Request");
        serviceName.put("5", "Transaction Summary");
        serviceName.put("6", "Recharge History");
        serviceName.put("7", "Fund Request History");
        serviceName.put("8", "My Commission");
        serviceName.put("9", "Member Downline");
        serviceName.put("11", "PAN History");
        serviceName.put("12", "AEPS Settlement");
        serviceName.put("13", "AEPS Transaction");
        serviceName.put("14", "MicroATM Settlement");
        serviceName.put("15", "AEPS Settlement Report");
        serviceName.put("16", "MicroATM Settlement Report");
        serviceName.put("17", "MicroATM Transaction");


        // Every key in serviceName has an icon here, so the lookup below never yields a null icon
        // for a listed ID.
        serviceIcon.put("1", R.drawable.fund_transfer_icon);
        serviceIcon.put("2", R.drawable.scan_qr_code);
        serviceIcon.put("4", R.drawable.fund_request_icon);
        serviceIcon.put("5", R.drawable.transaction_history_icon);
        serviceIcon.put("6", R.drawable.recharge_history_icon);
        serviceIcon.put("7", R.drawable.fund_request_history_icon);
        serviceIcon.put("8", R.drawable.commission_icon);
        serviceIcon.put("9", R.drawable.downline_icon);
        serviceIcon.put("11", R.drawable.icon_pan_history);

        serviceIcon.put("12", R.drawable.icon_aepssettlement);
        serviceIcon.put("13", R.drawable.icon_aepstransaction);
        serviceIcon.put("14", R.drawable.icon_microamt_ettlement);
        serviceIcon.put("15", R.drawable.icon_aepsettlement_report);
        serviceIcon.put("16", R.drawable.icon_microamt_settlement_report);
        serviceIcon.put("17", R.drawable.icon_microamt_transactionhistory);


        // These six services are always shown first, in this order.
        WalletnameID.add("1");
        WalletnameID.add("2");
        WalletnameID.add("4");
        WalletnameID.add("5");
        WalletnameID.add("6");
        WalletnameID.add("7");

        // Each optional group is appended only when its flag is true; the flags are read on every
        // view creation, so a changed flag shows the next time the view is built.
        if (AppController.AEPSService) {
            WalletnameID.add("12");
            WalletnameID.add("13");
            WalletnameID.add("15");
        }

        if (AppController.MicroATMService) {
            WalletnameID.add("14");
            WalletnameID.add("16");
            WalletnameID.add("17");
        }

        if (AppController.panService) {
            WalletnameID.add("11");
        }


        PrefManager prefManager = new PrefManager(context);
        HashMap<String, String> member = prefManager.getUserDetails();
        // Member type "5" hides My Commission and Member Downline; any other value appends them
        // after the optional groups.
        String memberIDtype = member.get("memberIDtype");
        if (!memberIDtype.equals("5")) {
            memberIDtype.equals("6");
            WalletnameID.add("8");
            WalletnameID.add("9");
        }
        // For each ID, all serviceName entries are scanned for the matching key; keys are unique,
        // so each ID adds exactly one name and one icon, in WalletnameID order rather than HashMap
        // order. For example, ID "12" adds "AEPS Settlement" with icon_aepssettlement.
        for (int i = 0; i < WalletnameID.size(); i++) {


            for (Map.Entry<String, String> entry : serviceName.entrySet()) {
                String key = entry.getKey();
                if (key.equals(WalletnameID.get(i))) {
                    Walletname.add(serviceName.get(key));
                    WalletIcon.add(serviceIcon.get(key));
                }
            }
        }
    }

    /**
     * Callback that a host activity can implement to receive a Uri from this fragment.
     */
    public interface OnFragmentInteractionListener {
        void onFragmentInteraction(Uri uri);
    }
}
