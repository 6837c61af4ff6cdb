/*
 * Shows an editable text popup and hands the edited text back once. newInstance stores the title
 * and starting text in the arguments, and onViewCreated reads them back into the views. The
 * listener is a plain field, set afterwards through the chained setter. OK dismisses before
 * calling onPost, so the listener runs while the popup is already closing. show is overridden so
 * the same instance is never added twice.
 */
package com.elrevan.dialog;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.EditText;
import android.widget.TextView;

import com.elrevan.R;

/**
 * Text editor popup for a task's title, content or a new comment: a title, a multi-line field
 * filled with the current text, Cancel and OK. OK closes it and reports the trimmed text.
 */
public class PostTaskPopupFragment extends DialogFragment {
    /**
     * Argument keys written by newInstance and read back in onViewCreated.
     */
    private static final String TITLE = "title";
    private static final String CONTENT = "content";

    private OnPostContentListener onPostContentListener;

    public static PostTaskPopupFragment newInstance(String title, String content) {
        Bundle args = new Bundle();
        args.putString(TITLE, title);
        args.putString(CONTENT, content);
        PostTaskPopupFragment fragment = new PostTaskPopupFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Returns this so it can be chained after newInstance.
     */
    public PostTaskPopupFragment setOnPostContentListener(OnPostContentListener onPostContentListener) {
        this.onPostContentListener = onPostContentListener;
        return this;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.popup_post_task, container, false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Drops the dialog window's own title bar because the layout draws its title in tvTitle.
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        ((TextView) view.findViewById(R.id.tvTitle)).setText(getArguments().getString(TITLE));
        final EditText etContent = (EditText) view.findViewById(R.id.etContent);
        etContent.setText(getArguments().getString(CONTENT));
        // Moves the cursor after the existing text so typing appends; for "abc" the selection is
        // placed at 3.
        etContent.setSelection(etContent.length());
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
                if (onPostContentListener != null) {
                    // Whitespace at both ends is dropped, so "  note " is reported as "note" and a
                    // field of only spaces as an empty string. Nothing is reported when no
                    // listener was set.
                    onPostContentListener.onPost(etContent.getText().toString().trim());
                }
            }
        });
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

    /**
     * Receives the trimmed text when OK is pressed; Cancel never calls it.
     */
    public interface OnPostContentListener {
        void onPost(String content);
    }
}
