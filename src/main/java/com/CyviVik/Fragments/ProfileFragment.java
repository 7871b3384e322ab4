/*
 * Shows a three-column grid of account actions and sends each tap to its screen or, for Logout, to
 * a confirmation dialog. onCreateView inflates the layout and calls bindView to set the context,
 * PrefManager and RecyclerView. It then builds a ProfileItemAdapter from the name and icon arrays,
 * with a listener that branches on the tapped position. Each navigation branch starts one activity
 * and then applies a slide animation on the host activity. A confirmed logout clears the stored
 * session through PrefManager, opens LoginActivity and finishes the host activity.
 */
package com.CyviVik.Fragments;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.CyviVik.Activitys.ChangePassword;
import com.CyviVik.Activitys.ChangePin;
import com.CyviVik.Activitys.ContactUs;
import com.CyviVik.Activitys.FaqActivity;
import com.CyviVik.Activitys.LoginActivity;
import com.CyviVik.Activitys.ProfileSetting;
import com.CyviVik.Activitys.RaiseDisputeActivity;
import com.CyviVik.Activitys.RaiseDisputeSummary;
import com.CyviVik.Adapter.ProfileItemAdapter;
import com.CyviVik.R;
import com.CyviVik.Utils.GridSpacingItemDecoration;
import com.CyviVik.Utils.PrefManager;

public class ProfileFragment extends Fragment {

    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";
    /**
     * Set to the host activity in bindView. Intents, the dialog builder and toasts all use it, so
     * it must be set before any tap is handled.
     */
    private Context context;
    private RecyclerView profileRecyclerView;
    /**
     * Used only by the logout branch to clear the stored session.
     */
    private PrefManager prefManager;
    /**
     * Shared by most branches, so it holds whichever intent was started last. The Profile branch
     * uses its own local intent instead.
     */
    private Intent screenIntent;
    /**
     * Request code passed only with the Dispute Settlement launch, the one entry started for a
     * result.
     */
    private static  int CODE=1;

    /**
     * Icons are matched to profileNames by index, so both arrays must keep the same length and
     * order. The click handler branches on these same positions.
     */
    private int[] profileIcons = {R.drawable.disputsettlement_icon, R.drawable.profile_icon, R.drawable.password_icon,
            R.drawable.disput_history_icon,R.drawable.change_pin_icon,R.drawable.faq_icon,R.drawable.ic_support,R.drawable.logout_icon};

    /**
     * Eight labels for positions 0 to 7; position 7 opens the logout dialog rather than a screen.
     */
    private String[] profileNames = { "Dispute Settlement","Profile", "Change Password", "Dispute History","Change Pin","FAQ","Contact Us","Logout"};

    private String mParam1;
    private String mParam2;


    /**
     * The framework rebuilds fragments through this no-argument constructor on recreation, so it
     * must stay public and take no parameters.
     */
    public ProfileFragment() {
        // Required empty public constructor
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view=inflater.inflate(R.layout.fragment_profile,container,false);
        // Must run before the adapter and layout manager are set up below, because
        // profileRecyclerView and context are assigned inside it.
        bindView(view);
        ProfileItemAdapter adapter=new ProfileItemAdapter(profileNames,profileIcons,new ProfileItemAdapter.OnItemClickListener(){

            @Override
            public void OnItemClick(int position) {

                // Positions are fixed to the order of profileNames, so reordering the arrays means
                // reordering these branches too.
                if (position==0)
                {
                    screenIntent = new Intent(context, RaiseDisputeActivity.class);
                    screenIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
                    // This is the only branch that uses startActivityForResult; every other entry
                    // uses plain startActivity.
                    startActivityForResult(screenIntent,CODE);
                    // Called right after the launch so that the slide animation applies to the
                    // activity just started.
                    getActivity().overridePendingTransition(R.anim.slide_in_up, R.anim.slide_in_down);

                }

                else if (position==1)
                {

                    Intent intent=new Intent(context,ProfileSetting.class);
                    intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
                    startActivity(intent);
                    getActivity().overridePendingTransition(R.anim.slide_in_up, R.anim.slide_in_down);
                }
                else if(position==2)

                {
                    screenIntent = new Intent(context, ChangePassword.class);
                    screenIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
                    startActivity(screenIntent);
                    getActivity().overridePendingTransition(R.anim.slide_in_up, R.anim.slide_in_down);

                }
                else if(position==3)

                {
                    screenIntent = new Intent(context, RaiseDisputeSummary.class);
                    screenIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
                    startActivity(screenIntent);
                    getActivity().overridePendingTransition(R.anim.slide_in_up, R.anim.slide_in_down);

                }
                else if (position==4)
                {
                    screenIntent = new Intent(context, ChangePin.class);
                    screenIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
                    startActivity(screenIntent);
                    getActivity().overridePendingTransition(R.anim.slide_in_up, R.anim.slide_in_down);

                }

                else if (position==5)
                {
                    screenIntent = new Intent(context, FaqActivity.class);
                    screenIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
                    startActivity(screenIntent);
                    getActivity().overridePendingTransition(R.anim.slide_in_up, R.anim.slide_in_down);
                }
                else if (position==6)
                {
                    screenIntent = new Intent(context, ContactUs.class);
                    screenIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
                    startActivity(screenIntent);
                    getActivity().overridePendingTransition(R.anim.slide_in_up, R.anim.slide_in_down);

                }
                else if (position==7) {
                    // Built on the host activity's context, so the dialog is shown over that
                    // activity.
                    AlertDialog.Builder builder = new AlertDialog.Builder(context);
                    //Setting message manually and performing action on button click
                    builder.setMessage("Are you sure? You want to Logout")

                            .setPositiveButton("yes", new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog, int which) {
                                    // The session is cleared before the login screen is opened,
                                    // and only after the user confirms with "yes".
                                    prefManager.clearSession();
                                    Intent intent = new Intent(context, LoginActivity.class);
                                    // With CLEAR_TOP plus SINGLE_TOP, if LoginActivity is already
                                    // in the task, the activities above it are removed and that
                                    // existing instance receives the intent instead of a new one
                                    // being created.
                                    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                                    intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
                                    getActivity().overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
                                    startActivity(intent);
                                    // Finishing the host activity removes it from the task, so
                                    // Back from the login screen does not return to this grid.
                                    getActivity().finish();
                                    Toast.makeText(context, "Yes,Logout!", Toast.LENGTH_LONG).show();

                                }
                            });
                    builder.setNegativeButton("No", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            // Declining changes nothing; it only shows a toast and closes the
                            // dialog.
                            Toast.makeText(context, "No,Thanks!", Toast.LENGTH_LONG).show();
                            dialog.dismiss();
                        }
                    });
                    //Creating and showing dialog box
                    builder.create().show();
                }

                else {
                    // Catches any position without a branch. For example, a ninth entry added to
                    // both arrays would land here and toast "click 8".
                    Toast.makeText(context,"click "+position,Toast.LENGTH_SHORT).show();
                }

            }
        });
        // Three columns, so the eight entries fill rows of 3, 3 and 2.
        profileRecyclerView.setLayoutManager(new GridLayoutManager(context,3));
        // The span count of 3 must match the GridLayoutManager's column count above.
        profileRecyclerView.addItemDecoration(new GridSpacingItemDecoration(3,0,true));
        profileRecyclerView.setAdapter(adapter);
        return view;
    }

    private void bindView(View view)
    {
        // getActivity() is read here because onCreateView runs while the fragment is attached to
        // its activity.
        context=getActivity();
        prefManager=new PrefManager(context);
        profileRecyclerView=view.findViewById(R.id.wallet_list_Profile);


    }
}
