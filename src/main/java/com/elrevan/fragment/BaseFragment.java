/*
 * Base class for the app's fragments, holding shared helpers. On creation it caches the host
 * BaseActivity and its version name for subclasses. It also provides toast helpers, swapping of
 * child fragments into the v_content_home container, and string-to-number and currency formatting
 * helpers that substitute 0 or an empty string for bad input.
 */
package com.elrevan.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.widget.Toast;

import com.elrevan.Application;
import com.elrevan.R;
import com.elrevan.activity.BaseActivity;

public class BaseFragment extends Fragment {

    /**
     * These constants have the same values as Toast.LENGTH_SHORT and Toast.LENGTH_LONG, so either
     * may be passed to the toast helpers.
     */
    public static final int LENGTH_SHORT = 0;
    public static final int LENGTH_LONG = 1;
    public BaseFragment baseFragment;
    public BaseActivity baseActivity;
    public String versionName;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // This cast requires the host activity to extend BaseActivity; any other host throws
        // ClassCastException here.
        baseActivity = (BaseActivity) getActivity();
        versionName = baseActivity.versionName;
        baseFragment = this;
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    public boolean onBackPress() {
        return false;
    }

    /**
     * Both ToastLocal variants skip the toast silently when the fragment has no context, such as
     * after detaching.
     */
    public void ToastLocal(int content, int length) {
        if (getContext() != null)
            Toast.makeText(getContext(), content, length).show();
    }

    public void ToastLocal(String content, int length) {
        if (getContext() != null)
            Toast.makeText(getContext(), content, length).show();
    }

    /**
     * Uses the application context, so this toast still shows when the fragment is no longer
     * attached.
     */
    public void ToastSystem(int content, int length) {
        Toast.makeText(Application.getInstance().getApplicationContext(), content, length).show();
    }

    public void addFragmentNonBackStack(BaseFragment fragment) {
        FragmentManager fm = getChildFragmentManager();
        // Popping the whole child back stack first leaves the new fragment as the only content,
        // with nothing for back to return to.
        fm.popBackStack(null, FragmentManager.POP_BACK_STACK_INCLUSIVE);
        FragmentTransaction fragmentTransaction = fm.beginTransaction();
        fragmentTransaction.setCustomAnimations(R.anim.animation_fade_in_fragment, R.anim.animation_fade_out_fragment);
        fragmentTransaction.replace(R.id.v_content_home, fragment);
        // A plain commit throws if the fragment's state has already been saved.
        fragmentTransaction.commit();
    }

    public String StringToString(String name) {
        return name == null ? "" : name;
    }

    public String formatCurrency(String value) {
        return Application.FORMAT_CURRENCY.format(convertStringToNumber(value));
    }

    public String formatCurrency(long value) {
        return Application.FORMAT_CURRENCY.format(value);
    }

    /**
     * Any parse failure gives 0, including null, an empty string or "12.5", so
     * formatCurrency("abc") formats 0.
     */
    public long convertStringToNumber(String cost) {
        long number = 0;
        try {
            number = Long.parseLong(cost);
        } catch (Exception e) {
        }

        return number;
    }
}
