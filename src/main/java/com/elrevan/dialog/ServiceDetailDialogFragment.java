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
import com.elrevan.model.Service;
import com.elrevan.utils.PicassoUtils;

/**
 * Full-screen, read-only detail of one service, passed in the arguments.
 */
public class ServiceDetailDialogFragment extends DialogFragment {

    public static final String SERVICE = "service";

    public static ServiceDetailDialogFragment newInstance(Service service) {
        Bundle args = new Bundle();
        args.putParcelable(SERVICE, service);
        ServiceDetailDialogFragment fragment = new ServiceDetailDialogFragment();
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
        return inflater.inflate(R.layout.dialog_service_detail, container, false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        Service service = getArguments().getParcelable(SERVICE);
        ((TextView) view.findViewById(R.id.tvHeader)).setText(R.string.service_detail);
        ((TextView) view.findViewById(R.id.tvName)).setText(service.getName());
        ((TextView) view.findViewById(R.id.tvCode)).setText(getString(R.string.catalog_code, service.getCode()));
        ((TextView) view.findViewById(R.id.tvCategory)).setText(getString(R.string.catalog_category, service.getCategory_name()));
        ((TextView) view.findViewById(R.id.tvPrice)).setText(getString(R.string.catalog_price, Application.getInstance().formatCurrency(service.getPrice())));
        ((TextView) view.findViewById(R.id.tvTime)).setText(getString(R.string.catalog_duration, service.getDuration()));
        ((TextView) view.findViewById(R.id.tvNote)).setText(getString(R.string.catalog_note, service.getNote()));
        PicassoUtils.with(getContext(), service.getAvatar(), R.drawable.no_thumb, R.drawable.no_thumb, (ImageView) view.findViewById(R.id.ivAvatar));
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
