/*
 * Callback asking a listener to switch to a fragment chosen by integer, optionally adding it to
 * the back stack.
 */
package com.elrevan.fragment.callback;

/**
 * Fragment Change Callback
 */
public interface OnFragmentChangeListener {
    void onChangeFragment(int fragment, final boolean isAddToBackStack);
}
