/*
 * Fragment with nothing beyond BaseFragment; newInstance creates it with an empty argument bundle.
 */
package com.elrevan.fragment;

import android.os.Bundle;

public class PagerRight extends BaseFragment {

    public static PagerRight newInstance() {
        Bundle args = new Bundle();
        PagerRight fragment = new PagerRight();
        fragment.setArguments(args);
        return fragment;
    }
}
