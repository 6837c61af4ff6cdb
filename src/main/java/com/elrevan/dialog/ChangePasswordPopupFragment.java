/*
 * Dialog for changing the account password. Cancel closes it. Change first checks that the new and
 * retyped passwords match, then shows a progress overlay and calls AccountRequest.changePassword
 * asynchronously. Both callbacks toast the server message and hide the overlay, but only while the
 * fragment is still added. Success also closes the dialog, while failure leaves it open for
 * another try. Outside touches are disabled and onKey consumes every key, so only Cancel or a
 * successful change closes it.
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
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.elrevan.R;
import com.elrevan.fragment.callback.OnActionListener;
import com.elrevan.request.AccountRequest;

public class ChangePasswordPopupFragment extends DialogFragment implements DialogInterface.OnKeyListener {

    @BindView(R.id.etOldPassword)
    EditText etOldPassword;
    @BindView(R.id.etNewPassword)
    EditText etNewPassword;
    @BindView(R.id.etRetypeNewPassword)
    EditText etRetypeNewPassword;
    @BindView(R.id.btnCancel)
    TextView btnCancel;
    @BindView(R.id.btnChange)
    TextView btnChange;
    @BindView(R.id.container)
    LinearLayout container;
    @BindView(R.id.progressbar)
    RelativeLayout progressbar;
    private AccountRequest request;

    /**
     * Returns this so it can be chained after newInstance().
     */
    public ChangePasswordPopupFragment setOnActionListener(OnActionListener onActionListener) {
        this.onActionListener = onActionListener;
        return this;
    }

    private OnActionListener onActionListener;

    /**
     * Arguments are an empty bundle; the dialog needs no input.
     */
    public static ChangePasswordPopupFragment newInstance() {
        Bundle args = new Bundle();
        ChangePasswordPopupFragment fragment = new ChangePasswordPopupFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_change_password, container, false);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        getDialog().setCanceledOnTouchOutside(false);
        // Together with onKey returning true, this blocks the back key, so outside taps and back
        // never dismiss the dialog.
        getDialog().setOnKeyListener(this);
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
    }

    /**
     * The isAdded guard stops the same instance from being added twice. commitAllowingStateLoss
     * avoids an exception when called after the host saved its state. The transaction is not put
     * on the back stack.
     */
    public void show(FragmentManager manager, String tag) {
        if (!isAdded()) {
            FragmentTransaction ft = manager.beginTransaction();
            ft.add(this, tag);
            ft.commitAllowingStateLoss();
        }
    }

    @Override
    public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
        return true;
    }

    @OnClick({R.id.btnCancel, R.id.btnChange})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btnCancel:
                getDialog().dismiss();
                break;
            case R.id.btnChange:
                changePass();
                break;
        }
    }

    /**
     * Only the new and retyped fields are compared; the old password is sent exactly as typed,
     * without trimming.
     */
    private void changePass() {
        if(!isValidate()){
            Toast.makeText(getContext(),getString(R.string.password_change_not_validate),Toast.LENGTH_SHORT).show();
            return;
        }

        // The overlay stays visible until one of the two callbacks below hides it.
        progressbar.setVisibility(View.VISIBLE);
        AccountRequest.changePassword(etOldPassword.getText().toString(), etNewPassword.getText().toString(), new AccountRequest.OnPasswordChange() {
            @Override
            public void onSuccess(AccountRequest.PasswordResponseModel passwordResponseModel) {
                // Results are applied to the UI only while the fragment is added.
                if (isAdded()) {
                    Toast.makeText(getContext(),passwordResponseModel.getMessage(),Toast.LENGTH_SHORT).show();
                    getDialog().dismiss();
                    progressbar.setVisibility(View.GONE);
                }
            }

            @Override
            public void onFail(String msg) {
                // On failure the dialog stays open with its fields intact, so the user can correct
                // them and retry.
                if (isAdded()) {
                    Toast.makeText(getContext(),msg,Toast.LENGTH_SHORT).show();
                    progressbar.setVisibility(View.GONE);
                }
            }
        });
    }

    /**
     * Uses exact String.equals, so case and spaces count: "abc " against "abc" fails.
     */
    private boolean isValidate() {
        if(!etNewPassword.getText().toString().equals(etRetypeNewPassword.getText().toString())){
            return false;
        }else{
            return true;
        }
    }
}
