/*
 * Fills PopupListFragment's list with the configured regions and passes a choice on to the caller.
 * The chained setter stores the caller's listener. createAdapter wraps it in an inner listener
 * that first dismisses the popup and then forwards the region, so a tap made before any listener
 * is set only closes the popup.
 */
package com.elrevan.dialog;

import android.os.Bundle;
import android.support.v7.widget.RecyclerView;

import com.elrevan.Application;
import com.elrevan.R;
import com.elrevan.adapter.RegionAdapter;
import com.elrevan.model.Region;

/**
 * Popup listing the regions of the app's config (Config.getRegion()). A tap closes it and
 * reports the region; Cancel only closes it.
 */
public class RegionPopupFragment extends PopupListFragment {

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

    @Override
    protected CharSequence getTitle() {
        return getText(R.string.choose_region);
    }

    @Override
    protected RecyclerView.Adapter<?> createAdapter() {
        // The region list is read when the adapter is built, so it reflects the config at that
        // moment.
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
        return adapter;
    }
}
