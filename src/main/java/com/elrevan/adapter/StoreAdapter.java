/*
 * Fills NameAdapter's hooks for Store items. The row shows getName, and a tapped store is passed,
 * without its row index, to an optional listener.
 */
package com.elrevan.adapter;

import com.elrevan.model.Store;

import java.util.List;

/**
 * Store names for the store popup. The blank first store of Application.getStores() shows its
 * name "Tất cả" and stands for the whole company.
 */
public class StoreAdapter extends NameAdapter<Store> {
    private OnStoreChooserListener onStoreChooserListener;

    public StoreAdapter(List<Store> stores) {
        super(stores);
    }

    public void setOnStoreChooserListener(OnStoreChooserListener onStoreChooserListener) {
        this.onStoreChooserListener = onStoreChooserListener;
    }

    @Override
    protected String getName(Store store) {
        return store.getName();
    }

    /**
     * No store is treated specially here; the blank first store is reported like any other.
     */
    @Override
    protected void onChoose(Store store, int position) {
        if (onStoreChooserListener != null) onStoreChooserListener.onStoreChoose(store);
    }

    public interface OnStoreChooserListener {
        void onStoreChoose(Store store);
    }
}
