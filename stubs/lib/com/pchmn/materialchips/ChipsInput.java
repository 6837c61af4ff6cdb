/*
 * Stand-in for the com.pchmn.materialchips library, which no registry here serves: a text field that holds a
 * row of chips. addChip/addAllChips show chips (by their label) and tell the listeners; tapping a chip removes
 * it and tells the listeners; typing tells the listeners the new text. Adding a chip clears the typed text.
 * Only the members the app calls.
 */
package com.pchmn.materialchips;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.pchmn.materialchips.model.ChipInterface;

import java.util.ArrayList;
import java.util.List;

public class ChipsInput extends LinearLayout {

    private final List<ChipInterface> mChips = new ArrayList<>();
    private final List<ChipsListener> mListeners = new ArrayList<>();
    private final LinearLayout mChipsLayout;
    private final EditText mEditText;

    public ChipsInput(Context context) {
        this(context, null);
    }

    /**
     * Only LinearLayout reads attrs here, so the library's own attributes, such as hint, colors
     * and chip_deletable, have no effect.
     */
    public ChipsInput(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        HorizontalScrollView scrollView = new HorizontalScrollView(context);
        mChipsLayout = new LinearLayout(context);
        mChipsLayout.setOrientation(HORIZONTAL);
        scrollView.addView(mChipsLayout);
        addView(scrollView, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        mEditText = new EditText(context);
        mEditText.setSingleLine(true);
        mEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                for (ChipsListener listener : new ArrayList<>(mListeners)) {
                    listener.onTextChanged(s);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
        addView(mEditText, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
    }

    public void addChip(ChipInterface chip) {
        mChips.add(chip);
        TextView chipView = new TextView(getContext());
        chipView.setText(chip.getLabel() + "  \u2715");
        chipView.setTextColor(Color.rgb(0x21, 0x21, 0x21));
        int padding = (int) (8 * getResources().getDisplayMetrics().density);
        chipView.setPadding(padding, padding / 2, padding, padding / 2);
        GradientDrawable background = new GradientDrawable();
        background.setColor(Color.rgb(0xE0, 0xE0, 0xE0));
        background.setCornerRadius(padding * 2);
        chipView.setBackground(background);
        LayoutParams params = new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        params.rightMargin = padding / 2;
        chipView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                removeChip(v);
            }
        });
        mChipsLayout.addView(chipView, params);
        if (mEditText.length() > 0) {
            mEditText.setText("");
        }
        for (ChipsListener listener : new ArrayList<>(mListeners)) {
            listener.onChipAdded(chip, mChips.size());
        }
    }

    public void addAllChips(List<? extends ChipInterface> chips) {
        for (ChipInterface chip : chips) {
            addChip(chip);
        }
    }

    private void removeChip(View chipView) {
        ChipInterface chip = mChips.remove(mChipsLayout.indexOfChild(chipView));
        mChipsLayout.removeView(chipView);
        for (ChipsListener listener : new ArrayList<>(mListeners)) {
            listener.onChipRemoved(chip, mChips.size());
        }
    }

    public List<ChipInterface> getSelectedChipList() {
        return new ArrayList<>(mChips);
    }

    public void addChipsListener(ChipsListener listener) {
        mListeners.add(listener);
    }

    public interface ChipsListener {

        void onChipAdded(ChipInterface chip, int newSize);

        void onChipRemoved(ChipInterface chip, int newSize);

        void onTextChanged(CharSequence text);
    }
}
