/*
 * Reads the remitter fields from the static AppController.remitterDetail when the view is created
 * and shows them as one labelled, multi-line text. The values are read once, so later changes to
 * that shared object do not appear until the view is made again. remitterDetail must already be
 * set before this fragment's view is created.
 */
package com.CyviVik.Fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.CyviVik.Controller.AppController;
import com.CyviVik.R;

/**
 * Shows the details of the current remitter.
 */
public class RemitterFragment extends Fragment {


    /**
     * Hold the values copied from the shared remitter object during onCreateView; nothing else
     * reads them.
     */
    String name, mobile,state,city,address,remitterDetails,pincode,kycstatus,consumeLimit,remainingLimit;
    public RemitterFragment() {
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
        View view = inflater.inflate(R.layout.fragment_remitter, container, false);
        TextView remitterDetailsView=view.findViewById(R.id.remitterDetails);
        // The shared static object is read directly, so its contents at view-creation time decide
        // what is shown.
        name=AppController.remitterDetail.getName();
        mobile=AppController.remitterDetail.getMobile();
        address=AppController.remitterDetail.getAddress();
        city=AppController.remitterDetail.getCity();
        state=AppController.remitterDetail.getState();
        pincode=AppController.remitterDetail.getPincode();
        kycstatus=AppController.remitterDetail.getKycstatus();
        consumeLimit=AppController.remitterDetail.getConsumedlimit();
        remainingLimit=AppController.remitterDetail.getRemaininglimit();

        // A blank line separates each "Label : value" pair. A null field appears as the text
        // "null", because Java string concatenation turns null into "null".
        remitterDetails="Name : "+name+"\n\nMobile : "+mobile+"\n\nAddress : "+address+"\n\nPincode : "+pincode+"\n\nCity : "+city+"\n\nState : "+state+"\n\nKycstatus : "+kycstatus+"\n\nConsume Limit : "+consumeLimit+"\n\nRemaining Limit : "+remainingLimit;
        remitterDetailsView.setText(remitterDetails);
        return view;
    }

}
