package com.elrevan.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.elrevan.R;
import com.elrevan.adapter.PackageAdapter;
import com.elrevan.dialog.PackageDetailDialogFragment;
import com.elrevan.model.Package;
import com.elrevan.model.PackageCategory;
import com.elrevan.request.PackageRequest;

import java.util.ArrayList;
import java.util.List;

/**
 * Lists the packages of the one category passed in the arguments, with pull-to-refresh and keyword
 * search.
 */
public class PagerPackageList extends BaseFragment implements PackageAdapter.OnPackageChoose {
    public static final String CATEGORY = "category";
    @BindView(R.id.tvTotalProduct)
    TextView tvTotalProduct;
    @BindView(R.id.rcProduct)
    RecyclerView rcProduct;
    @BindView(R.id.swRefresh)
    SwipeRefreshLayout swRefresh;
    @BindView(R.id.btnFilter)
    ImageView btnFilter;
    private PackageCategory category;
    private List<Package> packages;
    private PackageAdapter adapter;
    private PackageRequest request;
    private String status;
    private String keyword;

    /**
     * The category is stored under CATEGORY and read back in onViewCreated. getData, doSearch and
     * getTitle all dereference it, so it must be present.
     */
    public static PagerPackageList newInstance(PackageCategory category) {
        Bundle args = new Bundle();
        args.putParcelable(CATEGORY, category);
        PagerPackageList fragment = new PagerPackageList();
        fragment.setArguments(args);
        return fragment;
    }


    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.pager_package_list, container, false);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        category = getArguments().getParcelable(CATEGORY);
        // initData must come first: it creates request and the list that the response fills.
        initData();
        getData();
    }

    private void initData() {
        // Empty status and keyword are sent as they are in the first request.
        status = "";
        keyword = "";
        request = PackageRequest.getInstance();
        packages = new ArrayList<>();
        adapter = new PackageAdapter(packages);
        adapter.setOnPackageChoose(this);

        rcProduct.setAdapter(adapter);
        rcProduct.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));

        swRefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                getData();
            }
        });

    }

    private void getData() {
        // Turned on here; both onSuccess and onFail turn it off.
        swRefresh.setRefreshing(true);
        request.getPackagesByCategoryID(category.getId(), keyword, status, onPackagesResponseListener);

    }

    @OnClick(R.id.btnFilter)
    public void onClick() {
    }

    private PackageRequest.OnPackagesResponseListener onPackagesResponseListener = new PackageRequest.OnPackagesResponseListener() {
        @Override
        public void onSuccess(List<Package> result) {
            if (isAdded()) {
                // Clears the list in place rather than reassigning it, so packages stays the list
                // passed to the adapter. Each response replaces the old rows instead of adding to
                // them.
                packages.removeAll(packages);
                packages.addAll(result);
                adapter.notifyDataSetChanged();
                swRefresh.setRefreshing(false);
                // The total comes from the request, not from the list size.
                tvTotalProduct.setText(request.getTotal() + "");
            }
        }

        @Override
        public void onFail(String msg) {
            if (isAdded()) {
                ToastLocal(msg, Toast.LENGTH_SHORT);
                swRefresh.setRefreshing(false);
            }
        }
    };

    /**
     * Keeps the keyword so later pull-to-refresh calls repeat the same search. status is left as
     * it was.
     */
    public void doSearch(String keyword) {
        if (isAdded()) {
            swRefresh.setRefreshing(true);
            this.keyword = keyword;
            request.getPackagesByCategoryID(category.getId(), keyword, status, onPackagesResponseListener);
        }
    }

    @Override
    public void onChoose(Package packageChoose) {
        PackageDetailDialogFragment.newInstance(packageChoose).show(getChildFragmentManager(), null);
    }

    public String getTitle() {
        return category.getName();
    }
}
