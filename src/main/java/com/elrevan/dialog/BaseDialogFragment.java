/*
 * Base dialog fragment with toast helpers and a string helper. The local toasts use the fragment's
 * context and silently do nothing when it is null. ToastSystem always goes through the
 * application-wide context instead. StringToString maps null to an empty string.
 */
package com.elrevan.dialog;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.widget.Toast;

import com.elrevan.Application;

public class BaseDialogFragment extends DialogFragment {

    public static final int LENGTH_SHORT = Toast.LENGTH_SHORT;
    public static final int LENGTH_LONG = Toast.LENGTH_LONG;

    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    public void ToastLocal(int content, int length) {
        if (getContext() != null)
            Toast.makeText(getContext(), content, length).show();
    }

    public void ToastLocal(String content, int length) {
        if (getContext() != null)
            Toast.makeText(getContext(), content, length).show();
    }

    public void ToastSystem(int content, int length) {
        Toast.makeText(Application.getInstance().getApplicationContext(), content, length).show();
    }

    /**
     * Returns "" for null, so callers can pass the result straight to setText.
     */
    public String StringToString(String value) {
        return value == null ? "" : value;
    }
}
