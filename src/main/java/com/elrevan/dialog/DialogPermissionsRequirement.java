/*
 * Shows a dialog with a message text and OK and Cancel buttons, reusing one static instance.
 * getInstance creates that instance once and puts the message into its arguments only while it is
 * not attached, and onViewCreated copies the message into the text view. show adds the instance
 * without a back-stack entry, and only when it isn't already added, logging any failure instead of
 * throwing. Either button closes the dialog and then reports CANCEL or OK to the listener set by
 * setOnActionListener.
 */
package com.elrevan.dialog;

import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.elrevan.R;
import com.elrevan.fragment.callback.OnActionListener;
import com.elrevan.utils.AppLog;

/**
 * Class info:
 * This class to ask for required permissions
 */

public class DialogPermissionsRequirement extends DialogFragment implements View.OnClickListener {

    @BindView(R.id.tvAlertContent) TextView tvAlertContent;
    @BindView(R.id.center) View center;
    @BindView(R.id.btnCancel) TextView btnCancel;
    @BindView(R.id.btnOK) TextView btnOK;
    /**
     * Arguments key for the message text that onViewCreated reads.
     */
    public static final String CONTENT_TAG = "content_tag";
    private OnActionListener onActionListener;

    /**
     * getInstance returns this one instance every time once it exists, until the screen that
     * asked for it is destroyed.
     */
    public static DialogPermissionsRequirement permissionsRequirement;
    /**
     * Values passed to OnActionListener.onClicked to tell the two buttons apart.
     */
    public static final int CANCEL = 69; // The flag of cancel button
    public static final int OK = 96; // The flag of ok button

    /**
     * Get instance of DialogPermissionsRequirement
     *
     * @param content: details content of the dialog
     */
    public static DialogPermissionsRequirement getInstance(String content){
        Bundle args = new Bundle();
        args.putString(CONTENT_TAG, content);
        // Created on first use and kept in the static field afterwards.
        if(permissionsRequirement == null){
            permissionsRequirement = new DialogPermissionsRequirement();
        }
        // Arguments are left alone while the fragment is attached, so content passed then isn't
        // used: a call with "A" followed by one with "B" while it shows keeps "A".
        if(!permissionsRequirement.isAdded()){
            permissionsRequirement.setArguments(args);
        }
        return permissionsRequirement;
    }

    /**
     * Implement OnActionListener to onActionListener
     *
     * @param onActionListener
     */
    public void setOnActionListener(OnActionListener onActionListener) {
        // The listener is held on the shared instance, so the most recent setOnActionListener call
        // receives clicks from every use of it.
        this.onActionListener = onActionListener;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.dialog_permissions_requirement, container, false);
        // These manual lookups are replaced by ButterKnife.bind below, which assigns the same
        // views.
        tvAlertContent = (TextView) v.findViewById(R.id.tvAlertContent);

        btnOK = (TextView) v.findViewById(R.id.btnOK);
        // Removes the dialog's title area and makes the window background transparent, so only the
        // inflated layout is drawn.
        getDialog().getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // A tap outside does not close it; Back still can, since the dialog stays cancelable.
        getDialog().setCanceledOnTouchOutside(false);
        ButterKnife.bind(this, v);
        return v;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Sets btnOK's listener to this, replacing the one ButterKnife attached; btnCancel keeps
        // ButterKnife's listener, and both end in onClick.
        btnOK.setOnClickListener(this);
        tvAlertContent.setText(getArguments().getString(CONTENT_TAG));
    }

    @Override
    public void show(FragmentManager manager, String tag) {
        try {
            // Skips adding while this instance is attached. A failure in the transaction is
            // logged, not thrown.
            if(!isAdded()) {
                FragmentTransaction ft = manager.beginTransaction();
                ft.add(this, tag);
                // Without addToBackStack, closing the dialog leaves no entry behind; allowing
                // state loss lets the add proceed after the host has saved its state.
                ft.commitAllowingStateLoss();
            }
        } catch (Exception ex){
            AppLog.e(ex.toString());
        }
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
    }

    @Override
    @OnClick({R.id.btnCancel, R.id.btnOK})
    public void onClick(View view) {
        switch (view.getId()){
            case R.id.btnCancel:
                // dismiss runs before the callback, so the listener is called with the dialog
                // already closing; with no listener the button just closes it.
                dismiss();
                if(onActionListener != null) onActionListener.onClicked(CANCEL);
                break;
            case R.id.btnOK:
                dismiss();
                if(onActionListener != null) onActionListener.onClicked(OK);
                break;
        }
    }
}
