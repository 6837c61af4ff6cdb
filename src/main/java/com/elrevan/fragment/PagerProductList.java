/*
 * Shows one category's products in a refreshable, paged list, together with the total count. The
 * category comes from the fragment arguments. Every fetch uses the current status and category.
 * Swipe refresh, the filter popup and doSearch all restart from the first page, and reaching the
 * last row appends the next page. Tapping a product opens ProductDetailDialogFragment. The filter
 * popup's chosen index becomes the status code.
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
import com.elrevan.adapter.StringAdapter;
import com.elrevan.adapter.callback.OnLastPosition;
import com.elrevan.dialog.ProductDetailDialogFragment;
import com.elrevan.dialog.StringPopupFragment;
import com.elrevan.model.Product;
import com.elrevan.model.ProductCategory;
import com.elrevan.request.ProductRequest;

import java.util.ArrayList;
import java.util.List;

public class PagerProductList extends BaseFragment implements OnLastPosition, StringAdapter.OnStringChooserListener {
    /**
     * This is the argument key under which newInstance stores the category and onViewCreated reads
     * it back.
     */
    public static final String CATEGORY = "category";
    @BindView(R.id.tvTotalProduct)
    TextView tvTotalProduct;
    @BindView(R.id.rcProduct)
    RecyclerView rcProduct;
    @BindView(R.id.swRefresh)
    SwipeRefreshLayout swRefresh;
    @BindView(R.id.btnFilter)
    ImageView btnFilter;
    private List<Product> products;
    private ProductAdapter adapter;
    private ProductRequest request;
    private ProductCategory category;
    private String keyword;
    private String status;
    private ProductAdapter.OnProductChoose onProductChooser;
    private ArrayList<String> targetContents;

    /**
     * Returns this so the call can be chained after newInstance.
     */
    public PagerProductList setOnProductChooser(ProductAdapter.OnProductChoose onProductChooser) {
        this.onProductChooser = onProductChooser;
        return this;
    }

    public static PagerProductList newInstance(ProductCategory category) {
        Bundle args = new Bundle();
        args.putParcelable(CATEGORY, category);
        PagerProductList fragment = new PagerProductList();
        fragment.setArguments(args);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.pager_product_list, container, false);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // category stays null until this line runs, so getData, doSearch, getTitle and
        // onLastPosition all depend on the view having been created first.
        category = getArguments().getParcelable(CATEGORY);
        initData();
        getData();
    }

    /**
     * Starts with status "0" and an empty keyword. The three labels are in the order whose index
     * becomes the status code in onStringChoose.
     */
    private void initData() {
        status = "0";
        keyword = "";
        targetContents = new ArrayList<>();
        targetContents.add("Đang kinh doanh");
        targetContents.add("Ngừng kinh doanh");
        targetContents.add("Đã xóa");
        request = ProductRequest.getInstance();
        products = new ArrayList<>();
        // onProductChoose is a field initializer, so it already exists here even though it is
        // declared further down the class.
        adapter = new ProductAdapter(products).setOnProductChoose(onProductChoose);
        adapter.setOnLastPosition(this);
        rcProduct.setAdapter(adapter);
        rcProduct.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));
        rcProduct.setNestedScrollingEnabled(false);
        swRefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                getData();
            }
        });
    }

    /**
     * Starts the spinner and requests the first page of 25 using the current status, category and
     * keyword. onProductResult stops the spinner again.
     */
    private void getData() {
        swRefresh.setRefreshing(true);
        request.getProduct(status, category.getId(), 25, keyword, onProductResult);
    }

    /**
     * Saves the keyword so that a later refresh or filter change keeps the search applied. When
     * the fragment is not added, nothing happens.
     */
    public void doSearch(String keyword) {
        if (!isAdded()) {

        } else {
            swRefresh.setRefreshing(true);
            this.keyword = keyword;
            request.getProduct(status, category.getId(), 25, keyword, onProductResult);
        }
    }

    /**
     * Reads category, which is assigned in onViewCreated, so calling this earlier throws
     * NullPointerException.
     */
    public String getTitle() {
        return category.getName();
    }


    @OnClick(R.id.btnFilter)
    public void onClick() {
        StringPopupFragment.newInstance("Chọn tiêu chí", targetContents).setOnStringChooserListener(this).show(getChildFragmentManager(), null);
    }

    /**
     * Appends the next page. Only status and category id are passed here; the keyword is not.
     */
    @Override
    public void onLastPosition(int position) {
        request.loadMoreProduct(status, category.getId(), new ProductRequest.OnProductResult() {
            @Override
            public void onSuccess(List<Product> products) {
                if (!isAdded()) {

                } else {
                    PagerProductList.this.products.addAll(products);
                    adapter.notifyDataSetChanged();
                }
            }

            @Override
            public void onFail(String msg) {

            }
        });
    }

    /**
     * Turns the chosen index into the status string. For example, picking the second label sets
     * status to "1". The first page is then reloaded with the keyword unchanged.
     */
    @Override
    public void onStringChoose(String content, int position) {
        status = position + "";
        getData();
    }


    private ProductAdapter.OnProductChoose onProductChoose = new ProductAdapter.OnProductChoose() {
        @Override
        public void onChoose(Product product) {
            ProductDetailDialogFragment.newInstance(product)
                    .setOnActionListener(onActionListener)
                    .show(getChildFragmentManager(), null);
        }
    };

    private ProductDetailDialogFragment.OnActionListener onActionListener = new ProductDetailDialogFragment.OnActionListener() {
        @Override
        public void onAction(int code) {
        }
    };

    /**
     * Handles every first-page load. It replaces the list in place, stops the spinner, and shows
     * request.getTotal() as the product count.
     */
    private ProductRequest.OnProductResult onProductResult = new ProductRequest.OnProductResult() {
        @Override
        public void onSuccess(List<Product> products) {
            if (!isAdded()) {

            } else {
                PagerProductList.this.products.removeAll(PagerProductList.this.products);
                PagerProductList.this.products.addAll(products);
                adapter.notifyDataSetChanged();
                swRefresh.setRefreshing(false);
                tvTotalProduct.setText(request.getTotal() + "");
            }
        }

        @Override
        public void onFail(String msg) {
            if (!isAdded()) {

            } else {
                // On failure, shows the message and stops the spinner, but keeps the old rows.
                ToastLocal(msg, Toast.LENGTH_SHORT);
                swRefresh.setRefreshing(false);
            }
        }
    };
}
