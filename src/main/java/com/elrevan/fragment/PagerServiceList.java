/*
 * Lists the services of one category, passed in through the arguments, in a pull-to-refresh list.
 * On view creation the category is read back, the list and refresh handler are set up, and a
 * request is sent with the current keyword and status. Each response replaces the list contents
 * and shows the total from the request. doSearch sends the same request with a new keyword, which
 * later refreshes keep using, and choosing a service opens its detail dialog.
 */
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
import com.elrevan.adapter.ProductAdapter;
import com.elrevan.adapter.ServiceAdapter;
import com.elrevan.dialog.ProductDetailDialogFragment;
import com.elrevan.dialog.ServiceDetailDialogFragment;
import com.elrevan.model.Product;
import com.elrevan.model.Service;
import com.elrevan.model.ServiceCategory;
import com.elrevan.request.ServiceRequest;

import java.util.ArrayList;
import java.util.List;

public class PagerServiceList extends BaseFragment implements ServiceAdapter.OnServiceChoose {

    /**
     * Argument key under which newInstance stores the category and onViewCreated reads it.
     */
    public static final String CATEGORY = "category";
    @BindView(R.id.tvTotalProduct)
    TextView         tvTotalProduct;
    @BindView(R.id.btnFilter)
    ImageView        btnFilter;
    @BindView(R.id.rcProduct)
    RecyclerView     rcProduct;
    @BindView(R.id.swRefresh)
    SwipeRefreshLayout swRefresh;

    private ServiceAdapter adapter;
    private ServiceRequest request;
    private List<Service>  services;
    private ServiceCategory category;
    /**
     * Filters sent with every request; both start as empty strings in initData, and only keyword
     * changes later.
     */
    private String keyword;
    private String status;

    /**
     * Opens a product detail dialog wired to onActionListener, whose onAction does nothing.
     */
    private ProductAdapter.OnProductChoose onProductChoose = new ProductAdapter.OnProductChoose() {
        @Override
        public void onChoose(Product product) {
            ProductDetailDialogFragment.newInstance(product).setOnActionListener(onActionListener)
                    .show(getChildFragmentManager(), null);
        }
    };

    private ProductDetailDialogFragment.OnActionListener onActionListener = new ProductDetailDialogFragment.OnActionListener() {
        @Override
        public void onAction(int code) {

        }
    };

    /**
     * onViewCreated expects the arguments set here; a fragment made without them has no category
     * to read.
     */
    public static PagerServiceList newInstance(ServiceCategory category) {
        Bundle args = new Bundle();
        args.putParcelable(CATEGORY, category);
        PagerServiceList fragment = new PagerServiceList();
        fragment.setArguments(args);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.pager_service_list, container, false);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // The category must be read before initData and getData, because requests use
        // category.getId.
        category = getArguments().getParcelable(CATEGORY);
        initData();

        getData();
    }

    private void initData() {
        status = "";
        keyword = "";
        request = ServiceRequest.getInstance();
        services = new ArrayList<>();
        adapter = new ServiceAdapter(services);
        adapter.setOnServiceChoose(this);
        rcProduct.setAdapter(adapter);
        rcProduct.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));

        // A pull to refresh reruns getData with the current keyword and status, so a search term
        // stays applied.
        swRefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                getData();
            }
        });

    }

    private void getData() {
        // The spinner is shown before the request; both callbacks turn it off.
        swRefresh.setRefreshing(true);
        request.getServiceByCategoryID(category.getId(), keyword, status, onServicesResponseListener);
    }

    private ServiceRequest.OnServicesResponseListener onServicesResponseListener = new ServiceRequest.OnServicesResponseListener() {
        @Override
        public void onSuccess(List<Service> result) {
            if (isAdded()) {
                // Emptying and refilling in place keeps the same List object that was passed to
                // ServiceAdapter.
                services.removeAll(services);
                services.addAll(result);
                adapter.notifyDataSetChanged();

                swRefresh.setRefreshing(false);

                // The count shown is request.getTotal(), not services.size(); concatenating with
                // an empty string turns it into text.
                tvTotalProduct.setText("" + request.getTotal());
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
     * Can be called from outside; it is skipped while the fragment is not attached. The keyword is
     * stored before sending so later refreshes reuse it.
     */
    public void doSearch(String keyword) {
        if (isAdded()) {
            swRefresh.setRefreshing(true);
            this.keyword = keyword;
            request.getServiceByCategoryID(category.getId(), keyword, status, onServicesResponseListener);
        }
    }

    @OnClick(R.id.btnFilter)
    public void onClick() {

    }

    /**
     * ServiceAdapter calls this through setOnServiceChoose(this) in initData, and it opens the
     * service's detail dialog.
     */
    @Override
    public void onSuccess(Service service) {
        ServiceDetailDialogFragment.newInstance(service).show(getChildFragmentManager(), null);
    }

    /**
     * category is set only in onViewCreated, so calling this earlier throws NullPointerException.
     */
    public String getTitle() {
        return category.getName();
    }
}
