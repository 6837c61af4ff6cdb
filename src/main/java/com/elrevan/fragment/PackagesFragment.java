/*
 * Shows package categories as tabs over a ViewPager, with one PagerPackageList page per category
 * plus a leading page for an empty PackageCategory. Categories are requested while a progress
 * overlay shows. When the view is recreated and categories and pages are already held,
 * initPackageCategories reuses them without asking again. Search text is passed to the page
 * currently selected, from the search button, the keyboard action or a text watcher that waits for
 * typing to pause.
 */
package com.elrevan.fragment;

import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.elrevan.R;
import com.elrevan.adapter.PackagePagerAdapter;
import com.elrevan.model.PackageCategory;
import com.elrevan.request.PackageRequest;
import com.elrevan.utils.AppLog;
import com.elrevan.utils.Constant;

import java.util.ArrayList;
import java.util.List;

public class PackagesFragment extends BaseFragment implements TextView.OnEditorActionListener {

    @BindView(R.id.tabProduct)
    TabLayout tabProduct;
    @BindView(R.id.vpProduct)
    ViewPager vpProduct;
    @BindView(R.id.btnSearch)
    ImageView btnSearch;
    @BindView(R.id.edSearch)
    EditText edSearch;
    @BindView(R.id.progressbarProductMain)
    RelativeLayout progressbarProductMain;

    private Handler handler;
    private PackagePagerAdapter adapter;
    /**
     * Pages and categories share positions: page i belongs to category i, and index 0 holds the
     * added empty category.
     */
    private List<PagerPackageList> fragments;
    private List<PackageCategory> categories;

    public static PackagesFragment newInstance() {

        Bundle args = new Bundle();

        PackagesFragment fragment = new PackagesFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_package, container, false);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        handler = new Handler();
        edSearch.setOnEditorActionListener(this);
        initPackageCategories();
        edSearch.addTextChangedListener(onTextChangeListener);
    }

    @OnClick(R.id.btnSearch)
    public void onClick() {
        doSearch();
    }

    private void doSearch() {
        // pages exist only once the categories have loaded
        if (fragments == null) return;
        // getCurrentItem indexes straight into fragments. This works because the pager adapter was
        // built from the same list in the same order.
        fragments.get(vpProduct.getCurrentItem()).doSearch(edSearch.getText().toString());
    }

    private void initPackageCategories() {
        // Categories are set only in a successful callback, which also builds fragments, so both
        // are ready when this branch reuses them.
        if (categories != null) {
            progressbarProductMain.setVisibility(View.GONE);
            adapter = new PackagePagerAdapter(getChildFragmentManager(), fragments, categories);
            vpProduct.setAdapter(adapter);
            tabProduct.setupWithViewPager(vpProduct);
        } else {
            progressbarProductMain.setVisibility(View.VISIBLE);
            PackageRequest.getPackageCategory(onPackageCategoryResult);
        }

    }

    private PackageRequest.OnPackageCategoryResult onPackageCategoryResult = new PackageRequest.OnPackageCategoryResult() {
        @Override
        public void onSuccess(List<PackageCategory> categories) {
            // A screen left and opened again before the answer asked twice; the pages come from
            // the first answer, and a second set would not be the one the pager shows.
            if (!isAdded() || PackagesFragment.this.categories != null) return;

            progressbarProductMain.setVisibility(View.GONE);
            PackagesFragment.this.categories = categories;
            // Inserting at index 0 shifts the received categories by one. Three received
            // categories give four tabs, the first for the empty PackageCategory. The list passed
            // to the callback is changed in place.
            PackagesFragment.this.categories.add(0, new PackageCategory());
            fragments = new ArrayList<>();
            for (PackageCategory category : PackagesFragment.this.categories) {
                fragments.add(PagerPackageList.newInstance(category));
            }
            adapter = new PackagePagerAdapter(getChildFragmentManager(), PackagesFragment.this.fragments, PackagesFragment.this.categories);
            vpProduct.setAdapter(adapter);
            tabProduct.setupWithViewPager(vpProduct);
        }

        @Override
        public void onFail(String msg) {
            if (!isAdded()) return;
            // On failure categories stays null, so the next view creation sends the request again.
            progressbarProductMain.setVisibility(View.GONE);
            ToastLocal(msg, Toast.LENGTH_SHORT);
        }
    };

    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        doSearch();
        // Returning true marks every editor action as handled, whatever its id, so the keyboard's
        // default action does not also run.
        return true;
    }

    private TextWatcher onTextChangeListener = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            AppLog.d("hix");
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            // search only after typing pauses briefly
            handler.removeCallbacks(doSearchRunnable);
            handler.postDelayed(doSearchRunnable, Constant.SEARCH_INTERVAL);
        }

        @Override
        public void afterTextChanged(Editable s) {
            AppLog.d("hix");
        }
    };

    /**
     * Posted by the text watcher on the main-thread handler. A new keystroke removes the pending
     * post, so only the final text is searched, once typing has paused for
     * Constant.SEARCH_INTERVAL.
     */
    private Runnable doSearchRunnable = new Runnable() {
        @Override
        public void run() {
            // The post can fire after the fragment is detached, and the search is skipped then.
            if(!isAdded()) return;
            doSearch();
        }
    };
}
