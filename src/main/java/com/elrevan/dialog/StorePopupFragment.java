package com.elrevan.dialog;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.TextView;

import com.elrevan.Application;
import com.elrevan.R;
import com.elrevan.adapter.StoreAdapter;
import com.elrevan.model.Store;

/**
 * Popup listing the company's stores (Application.getStores(), the whole company first). A tap
 * closes it and reports the store; Cancel only closes it.
 */
public class StorePopupFragment extends DialogFragment {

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

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.popup_list, container, false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        ((TextView) view.findViewById(R.id.tvTitle)).setText(R.string.choose_store);
        view.findViewById(R.id.btnCancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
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
        RecyclerView rcData = (RecyclerView) view.findViewById(R.id.rcData);
        rcData.setLayoutManager(new LinearLayoutManager(getContext()));
        rcData.setAdapter(adapter);
    }

    /**
     * Does nothing if already added; commitAllowingStateLoss lets it show after state is saved.
     */
    @Override
    public void show(FragmentManager manager, String tag) {
        if (!isAdded()) {
            FragmentTransaction ft = manager.beginTransaction();
            ft.add(this, tag);
            ft.commitAllowingStateLoss();
        }
    }
}
