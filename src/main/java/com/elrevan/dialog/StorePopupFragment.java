/*
 * Fills PopupListFragment's list with the stores from Application and passes a choice on to the
 * caller. The chained setter stores the caller's listener. createAdapter wraps it in an inner
 * listener that dismisses first and then forwards the store, so a tap made before any listener is
 * set only closes the popup.
 */
package com.elrevan.dialog;

import android.os.Bundle;
import android.support.v7.widget.RecyclerView;

import com.elrevan.Application;
import com.elrevan.R;
import com.elrevan.adapter.StoreAdapter;
import com.elrevan.model.Store;

/**
 * Popup listing the company's stores (Application.getStores(), the whole company first). A tap
 * closes it and reports the store; Cancel only closes it.
 */
public class StorePopupFragment extends PopupListFragment {

    private StoreAdapter.OnStoreChooserListener onStoreChooserListener;

    public static StorePopupFragment newInstance() {
        Bundle args = new Bundle();
        StorePopupFragment fragment = new StorePopupFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Returns this so it can be chained after newInstance.
     */
    public StorePopupFragment setOnStoreChooserListener(StoreAdapter.OnStoreChooserListener onStoreChooserListener) {
        this.onStoreChooserListener = onStoreChooserListener;
        return this;
    }

    @Override
    protected CharSequence getTitle() {
        return getText(R.string.choose_store);
    }

    @Override
    protected RecyclerView.Adapter<?> createAdapter() {
        // The store list is fetched when the adapter is built, and the adapter shows it in the
        // order getStores returns. That includes where the whole-company entry sits.
        StoreAdapter adapter = new StoreAdapter(Application.getInstance().getStores());
        adapter.setOnStoreChooserListener(new StoreAdapter.OnStoreChooserListener() {
            @Override
            public void onStoreChoose(Store store) {
                // Closes first: a store switch rebuilds the screen that holds this popup.
                dismiss();
                if (onStoreChooserListener != null) {
                    onStoreChooserListener.onStoreChoose(store);
                }
            }
        });
        return adapter;
    }
}
