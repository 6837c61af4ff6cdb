/*
 * Shows a modal prompt with OK and Cancel buttons, whose text comes from the title argument. A
 * click reports OK (0) or CANCEL (1) to the listener set through the chained setter and then
 * dismisses the dialog. The dialog ignores outside touches and key presses, so when a listener is
 * set, a button is the only way to close it.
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

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.elrevan.R;
import com.elrevan.fragment.callback.OnActionListener;

public class MessageDialogPopupFragment extends DialogFragment implements DialogInterface.OnKeyListener {

    /**
     * Codes passed to OnActionListener.onClicked.
     */
    public static final int OK = 0;
    public static final int CANCEL = 1;
    private static final String TITLE = "title";
    @BindView(R.id.btnCancel)
    TextView btnCancel;
    @BindView(R.id.btnOK)
    TextView btnOK;
    @BindView(R.id.tvTitle)
    TextView tvTitle;

    private OnActionListener onActionListener;

    /**
     * Returns this so the call can be chained after newInstance.
     */
    public MessageDialogPopupFragment setOnActionListener(OnActionListener onActionListener) {
        this.onActionListener = onActionListener;
        return this;
    }

    public static MessageDialogPopupFragment newInstance(String message) {
        Bundle args = new Bundle();
        MessageDialogPopupFragment fragment = new MessageDialogPopupFragment();
        args.putString(TITLE, message);
        fragment.setArguments(args);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.popup_app_start_fail, container, false);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        getDialog().setCanceledOnTouchOutside(false);
        // Routes every key event to onKey, which consumes it.
        getDialog().setOnKeyListener(this);
        tvTitle.setText(getArguments().getString(TITLE));
    }

    @Override
    public void show(FragmentManager manager, String tag) {
        // A second show on an instance that is already added is ignored.
        if (!isAdded()) {
            try {
                FragmentTransaction ft = manager.beginTransaction();
                ft.add(this, tag);
                // Commits even after the host has saved its state. Any exception from the
                // transaction is caught, and the popup is then not shown.
                ft.commitAllowingStateLoss();
            } catch (Exception e) {
            }
        }
    }


    @OnClick({R.id.btnCancel, R.id.btnOK})
    public void onClick(View view) {
        // Without a listener the buttons do nothing, and they do not dismiss the dialog either.
        if (onActionListener != null) {
            switch (view.getId()) {
                case R.id.btnCancel:
                    onActionListener.onClicked(CANCEL);
                    break;
                case R.id.btnOK:
                    onActionListener.onClicked(OK);
                    break;
            }
            getDialog().dismiss();
        }
    }


    @Override
    public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
        // Returning true consumes every key, including Back, so no key ever cancels the dialog.
        return true;
    }
}
