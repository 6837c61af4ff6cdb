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
import com.elrevan.model.Package;
import com.elrevan.utils.PicassoUtils;

/**
 * Full-screen, read-only detail of one package, passed in the arguments.
 */
public class PackageDetailDialogFragment extends DialogFragment {

    public static final String PACKAGE = "package";

    public static PackageDetailDialogFragment newInstance(Package packageItem) {
        Bundle args = new Bundle();
        args.putParcelable(PACKAGE, packageItem);
        PackageDetailDialogFragment fragment = new PackageDetailDialogFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(STYLE_NO_TITLE, R.style.DialogTheme);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.dialog_package_detail, container, false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        Package packageItem = getArguments().getParcelable(PACKAGE);
        ((TextView) view.findViewById(R.id.tvHeader)).setText(R.string.package_detail);
        ((TextView) view.findViewById(R.id.tvName)).setText(packageItem.getName());
        ((TextView) view.findViewById(R.id.tvCode)).setText(getString(R.string.catalog_code, packageItem.getCode()));
        ((TextView) view.findViewById(R.id.tvCategory)).setText(getString(R.string.catalog_category, packageItem.getCategory_name()));
        ((TextView) view.findViewById(R.id.tvPrice)).setText(getString(R.string.catalog_price, Application.getInstance().formatCurrency(packageItem.getPrice())));
        ((TextView) view.findViewById(R.id.tvQuantity)).setText(getString(R.string.catalog_sessions, packageItem.getQuantity()));
        ((TextView) view.findViewById(R.id.tvNote)).setText(getString(R.string.catalog_note, packageItem.getNote()));
        PicassoUtils.with(getContext(), packageItem.getAvatar(), R.drawable.no_thumb, R.drawable.no_thumb, (ImageView) view.findViewById(R.id.ivAvatar));
        view.findViewById(R.id.btnMenu).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }

    @Override
    public void show(FragmentManager manager, String tag) {
        if (!isAdded()) {
            FragmentTransaction ft = manager.beginTransaction();
            ft.add(this, tag);
            ft.commitAllowingStateLoss();
        }
    }
}
