/*
 * Fills NameAdapter's two hooks for Position items. The row text is the position's name, and a tap
 * goes to an optional listener. The row index NameAdapter passes is dropped, so the listener
 * receives only the item.
 */
package com.elrevan.adapter;

import com.elrevan.model.Position;

import java.util.List;

/**
 * One row per position (or employee type, also a Position); a tap reports it.
 */
public class PositionAdapter extends NameAdapter<Position> {
    private OnPositionChooserListener onPositionChooserListener;

    public PositionAdapter(List<Position> positions) {
        super(positions);
    }

    public void setOnPositionChooserListener(OnPositionChooserListener onPositionChooserListener) {
        this.onPositionChooserListener = onPositionChooserListener;
    }

    @Override
    protected String getName(Position item) {
        return item.getName();
    }

    /**
     * Taps are ignored while no listener is set.
     */
    @Override
    protected void onChoose(Position item, int position) {
        if (onPositionChooserListener != null) onPositionChooserListener.onPositionChoose(item);
    }

    public interface OnPositionChooserListener {
        void onPositionChoose(Position position);
    }
}
