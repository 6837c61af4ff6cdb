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
import com.elrevan.adapter.CategoryAdapter;
import com.elrevan.model.ProductCategory;

/**
 * Lists the product categories cached on Application (entry 0 is "all"). A choice is reported to
 * the listener and closes the popup. The caller loads the categories before showing it.
 */
public class CategoryPopupFragment extends DialogFragment implements CategoryAdapter.OnCategoryChooser {

    private CategoryAdapter.OnCategoryChooser onCategoryChooser;

    public static CategoryPopupFragment newInstance() {
        Bundle args = new Bundle();
        CategoryPopupFragment fragment = new CategoryPopupFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Returns this so it can be chained after newInstance.
     */
    public CategoryPopupFragment setOnCategoryChooser(CategoryAdapter.OnCategoryChooser onCategoryChooser) {
        this.onCategoryChooser = onCategoryChooser;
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
        ((TextView) view.findViewById(R.id.tvTitle)).setText(R.string.choose_category);
        CategoryAdapter adapter = new CategoryAdapter(Application.getInstance().getCategories());
        adapter.setOnCategoryChooser(this);
        RecyclerView rcData = view.findViewById(R.id.rcData);
        rcData.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));
        rcData.setAdapter(adapter);
        view.findViewById(R.id.btnCancel).setOnClickListener(new View.OnClickListener() {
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

    @Override
    public void onCategoryChooser(ProductCategory productCategory) {
        if (onCategoryChooser != null) onCategoryChooser.onCategoryChooser(productCategory);
        dismiss();
    }
}
