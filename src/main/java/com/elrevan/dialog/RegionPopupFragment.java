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
import com.elrevan.adapter.RegionAdapter;
import com.elrevan.model.Region;

/**
 * Popup listing the regions of the app's config (Config.getRegion()). A tap closes it and
 * reports the region; Cancel only closes it.
 */
public class RegionPopupFragment extends DialogFragment {

    private RegionAdapter.OnRegionChooserListener onRegionChooserListener;

    public static RegionPopupFragment newInstance() {
        Bundle args = new Bundle();
        RegionPopupFragment fragment = new RegionPopupFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Returns this so it can be chained after newInstance.
     */
    public RegionPopupFragment setOnRegionChooserListener(RegionAdapter.OnRegionChooserListener onRegionChooserListener) {
        this.onRegionChooserListener = onRegionChooserListener;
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
        ((TextView) view.findViewById(R.id.tvTitle)).setText(R.string.choose_region);
        view.findViewById(R.id.btnCancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        RegionAdapter adapter = new RegionAdapter(Application.getInstance().getConfig().getRegion());
        adapter.setOnRegionChooserListener(new RegionAdapter.OnRegionChooserListener() {
            @Override
            public void onRegionChoose(Region region) {
                dismiss();
                if (onRegionChooserListener != null) {
                    onRegionChooserListener.onRegionChoose(region);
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
