/*
 * Base for the read-only catalogue item dialogs. Subclasses build instances through withItem,
 * which stores the item in the arguments. onViewCreated fills the shared layout from that item and
 * asks the subclass for the header resource and the amount line. show adds the dialog without a
 * back-stack entry.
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
import android.widget.ImageView;
import android.widget.TextView;

import com.elrevan.Application;
import com.elrevan.R;
import com.elrevan.model.CatalogItem;
import com.elrevan.utils.PicassoUtils;

/**
 * Full-screen, read-only detail of one catalogue item, passed in the arguments. Subclasses give
 * the header and the line of their own field.
 */
public abstract class CatalogDetailDialogFragment extends DialogFragment {

    /**
     * Public argument key; withItem writes it and onViewCreated reads it.
     */
    public static final String ITEM = "item";

    /**
     * Generic so a subclass factory gets its own type back, e.g. return withItem(new SomeDetail(),
     * item).
     */
    protected static <T extends CatalogDetailDialogFragment> T withItem(T fragment, CatalogItem item) {
        Bundle args = new Bundle();
        args.putParcelable(ITEM, item);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * A string resource id, passed to setText(int) for tvHeader.
     */
    protected abstract int header();

    /**
     * The full text for tvAmount; the subclass does its own formatting.
     */
    protected abstract String amount(CatalogItem item);

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Set before the dialog is created so the no-title style and theme apply.
        setStyle(STYLE_NO_TITLE, R.style.DialogTheme);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.dialog_catalog_detail, container, false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // A fragment made without withItem has no arguments, and this line then throws.
        CatalogItem item = getArguments().getParcelable(ITEM);
        ((TextView) view.findViewById(R.id.tvHeader)).setText(header());
        ((TextView) view.findViewById(R.id.tvName)).setText(item.getName());
        ((TextView) view.findViewById(R.id.tvCode)).setText(getString(R.string.catalog_code, item.getCode()));
        ((TextView) view.findViewById(R.id.tvCategory)).setText(getString(R.string.catalog_category, item.getCategory_name()));
        ((TextView) view.findViewById(R.id.tvPrice)).setText(getString(R.string.catalog_price, Application.getInstance().formatCurrency(item.getPrice())));
        ((TextView) view.findViewById(R.id.tvAmount)).setText(amount(item));
        ((TextView) view.findViewById(R.id.tvNote)).setText(getString(R.string.catalog_note, item.getNote()));
        PicassoUtils.with(getContext(), item.getAvatar(), R.drawable.no_thumb, R.drawable.no_thumb, (ImageView) view.findViewById(R.id.ivAvatar));
        view.findViewById(R.id.btnMenu).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }

    @Override
    public void show(FragmentManager manager, String tag) {
        // The isAdded guard stops a second add of the same instance. Unlike the booking detail, no
        // back-stack entry is made, so only the dialog's own dismissal removes it.
        if (!isAdded()) {
            FragmentTransaction ft = manager.beginTransaction();
            ft.add(this, tag);
            ft.commitAllowingStateLoss();
        }
    }
}
