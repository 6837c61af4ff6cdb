/*
 * Shows a blocking message with two buttons and reports the user's choice as an int through
 * OnActionListener. newInstance stores the text in the arguments. onViewCreated locks the dialog
 * against outside touches and every key, and both buttons go through onAction, which closes the
 * dialog only for EXIT. The caller sets the listener by chaining after newInstance and then calls
 * show.
 */
package com.elrevan.dialog;

import android.content.DialogInterface;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.TextView;

import com.elrevan.R;
import com.elrevan.fragment.callback.OnActionListener;

/**
 * The update prompt: one message with Update and Exit, reported as UPDATE (0) and EXIT (1). Keys
 * and touches outside are ignored, so only a button closes it.
 */
public class PopupMessageDialogFragment extends DialogFragment implements DialogInterface.OnKeyListener {

    public static final int UPDATE = 0;
    public static final int EXIT = 1;
    private static final String TITLE = "title";

    /**
     * Stays null if never set; the buttons then still act, but nobody is told.
     */
    private OnActionListener onActionListener;

    public static PopupMessageDialogFragment newInstance(String message) {
        Bundle args = new Bundle();
        args.putString(TITLE, message);
        PopupMessageDialogFragment fragment = new PopupMessageDialogFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Returns this so it can be chained after newInstance.
     */
    public PopupMessageDialogFragment setOnActionListener(OnActionListener onActionListener) {
        this.onActionListener = onActionListener;
        return this;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.popup_update, container, false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        // Both the outside-touch lock and the key listener are set on the Dialog, which already
        // exists by onViewCreated.
        getDialog().setCanceledOnTouchOutside(false);
        getDialog().setOnKeyListener(this);
        ((TextView) view.findViewById(R.id.tvTitle)).setText(getArguments().getString(TITLE));
        view.findViewById(R.id.btnOK).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onAction(UPDATE);
            }
        });
        view.findViewById(R.id.btnCancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onAction(EXIT);
            }
        });
    }

    /**
     * Update leaves the prompt open, so the user still cannot go on with the old version.
     */
    private void onAction(int code) {
        // EXIT closes first and then reports, so the listener runs after dismiss has been
        // requested.
        if (code == EXIT) {
            dismiss();
        }
        if (onActionListener != null) {
            onActionListener.onClicked(code);
        }
    }

    @Override
    public void show(FragmentManager manager, String tag) {
        if (!isAdded()) {
            FragmentTransaction ft = manager.beginTransaction();
            ft.add(this, tag);
            // No back stack entry is added; commitAllowingStateLoss lets the prompt be added even
            // after the host has saved its state.
            ft.commitAllowingStateLoss();
        }
    }

    @Override
    public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
        return true;
    }
}
