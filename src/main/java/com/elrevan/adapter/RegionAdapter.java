/*
 * Fills NameAdapter's hooks for Region items. The row text comes from getRegion_name, and a tap
 * passes the region, without its row index, to an optional listener.
 */
package com.elrevan.adapter;

import com.elrevan.model.Region;

import java.util.List;

/**
 * Region names; a tap reports the region.
 */
public class RegionAdapter extends NameAdapter<Region> {
    private OnRegionChooserListener onRegionChooserListener;

    public RegionAdapter(List<Region> regions) {
        super(regions);
    }

    public void setOnRegionChooserListener(OnRegionChooserListener onRegionChooserListener) {
        this.onRegionChooserListener = onRegionChooserListener;
    }

    @Override
    protected String getName(Region region) {
        return region.getRegion_name();
    }

    /**
     * Nothing happens on a tap until setOnRegionChooserListener has been given a listener.
     */
    @Override
    protected void onChoose(Region region, int position) {
        if (onRegionChooserListener != null) onRegionChooserListener.onRegionChoose(region);
    }

    public interface OnRegionChooserListener {
        void onRegionChoose(Region region);
    }
}
