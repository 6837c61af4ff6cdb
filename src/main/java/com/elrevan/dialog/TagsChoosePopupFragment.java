/*
 * Keeps three lists: selected, the labels the task already has; all, every label shown, in order;
 * and checked, the labels toggled on in this session. TagAdapter draws one row per entry of all
 * and marks it when it is in selected or checked. A tap on a row outside selected adds the label
 * to checked or removes it. OK dismisses and hands checked to the listener, while Cancel discards
 * it. Labels are matched against selected by getId, but membership in checked uses equals on the
 * objects taken from all.
 */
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
import android.widget.ImageView;
import android.widget.TextView;

import com.elrevan.R;
import com.pchmn.materialchips.model.ChipInterface;

import java.util.ArrayList;
import java.util.List;

/**
 * Multi-select popup over all task labels. Labels the task already has show checked and stay so;
 * a tap checks or unchecks any other. OK closes it and reports only the newly checked labels,
 * since the callers add what they get to the chips they already hold.
 */
public class TagsChoosePopupFragment extends DialogFragment {

    private String title;
    /**
     * Labels the task already has; they are compared by getId and never changed here.
     */
    private List<? extends ChipInterface> selected;
    private List<? extends ChipInterface> all;
    /**
     * Labels toggled on in this session. The list starts empty and holds each label at most once,
     * because a second tap removes it.
     */
    private List<ChipInterface> checked = new ArrayList<>();
    private OnTagsResponseListener onTagsResponseListener;

    /**
     * The title and both lists are stored as fields on the instance; the Bundle stays empty.
     */
    public static TagsChoosePopupFragment newInstance(String title, List<? extends ChipInterface> selected, List<? extends ChipInterface> all) {
        TagsChoosePopupFragment fragment = new TagsChoosePopupFragment();
        fragment.setArguments(new Bundle());
        fragment.title = title;
        fragment.selected = selected;
        fragment.all = all;
        return fragment;
    }

    /**
     * Returns this so it can be chained after newInstance.
     */
    public TagsChoosePopupFragment setOnTagsResponseListener(OnTagsResponseListener onTagsResponseListener) {
        this.onTagsResponseListener = onTagsResponseListener;
        return this;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.popup_tags, container, false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        ((TextView) view.findViewById(R.id.tvTitle)).setText(title);
        view.findViewById(R.id.btnCancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        view.findViewById(R.id.btnApply).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                if (onTagsResponseListener != null) {
                    // Passes the checked list itself. It holds only labels that were not in
                    // selected, so callers add these to what they already show.
                    onTagsResponseListener.onTag(checked);
                }
            }
        });
        RecyclerView rcData = (RecyclerView) view.findViewById(R.id.rcData);
        rcData.setLayoutManager(new LinearLayoutManager(getContext()));
        rcData.setAdapter(new TagAdapter());
    }

    /**
     * Linear scan by id, so a label counts as selected even when it is a different object with the
     * same id. It runs once per bound row.
     */
    private boolean isSelected(ChipInterface tag) {
        for (ChipInterface chip : selected) {
            if (chip.getId().equals(tag.getId())) {
                return true;
            }
        }
        return false;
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

    public interface OnTagsResponseListener {
        void onTag(List<? extends ChipInterface> content);
    }

    private class TagAdapter extends RecyclerView.Adapter<TagHolder> {
        @Override
        public TagHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new TagHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_tag, parent, false));
        }

        @Override
        public void onBindViewHolder(final TagHolder holder, int position) {
            final ChipInterface tag = all.get(position);
            // Captured once per bind, so rows the task already had ignore taps.
            final boolean old = isSelected(tag);
            holder.tvName.setText(tag.getLabel());
            // A row shows checked when the task already had the label or it was toggled on in this
            // session.
            holder.ivCheck.setImageResource(old || checked.contains(tag) ? R.drawable.icon_round_check_true : R.drawable.icon_round_check_false);
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (!old) {
                        // remove returns false when the label is absent, so this one call toggles:
                        // a first tap adds the label and a second removes it.
                        if (!checked.remove(tag)) {
                            checked.add(tag);
                        }
                        // Rebinds only this row. getAdapterPosition is read at click time because
                        // the position may have changed since binding.
                        notifyItemChanged(holder.getAdapterPosition());
                    }
                }
            });
        }

        @Override
        public int getItemCount() {
            return all.size();
        }
    }

    private static class TagHolder extends RecyclerView.ViewHolder {
        ImageView ivCheck;
        TextView tvName;

        TagHolder(View view) {
            super(view);
            ivCheck = view.findViewById(R.id.ivCheck);
            tvName = view.findViewById(R.id.tvName);
        }
    }
}
