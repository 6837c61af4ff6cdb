/*
 * Shows the products currently in trade, filtered by the status, category and keyword taken from
 * the parent InventoryFragment, along with a stock summary. onViewCreated creates the list and
 * adapter, then initData sends a product request and a stat request through the shared
 * ProductInTradeRequest instance. The product callback replaces the list, and the stat callback
 * fills the date and three formatted totals. When the adapter reports its last position, the next
 * page is appended. The fragment must be hosted inside an InventoryFragment, because initData
 * casts getParentFragment.
 */
package com.elrevan.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.elrevan.Application;
import com.elrevan.R;
import com.elrevan.adapter.ProductInTradeAdapter;
import com.elrevan.adapter.callback.OnLastPosition;
import com.elrevan.model.InventoryStat;
import com.elrevan.model.Product;
import com.elrevan.request.ProductInTradeRequest;

import java.util.ArrayList;
import java.util.List;

public class PagerProductInTradeFragment extends BaseFragment {
    private static final String TYPE_PAGER = "pager";
    @BindView(R.id.iv1)
    ImageView iv1;
    @BindView(R.id.tvCreatedDate)
    TextView tvCreatedDate;
    @BindView(R.id.tvCountInTrade)
    TextView tvCountInTrade;
    @BindView(R.id.tvMoneyInTrade)
    TextView tvMoneyInTrade;
    @BindView(R.id.tvValueInTrade)
    TextView tvValueInTrade;
    @BindView(R.id.tvToDayCustomerCancel)
    TextView tvToDayCustomerCancel;
    @BindView(R.id.rcProduct)
    RecyclerView rcProduct;
    @BindView(R.id.progressbarStat)
    ProgressBar progressbarStat;
    private ProductInTradeRequest request;
    /**
     * The adapter holds this same instance, so the callbacks change it in place.
     */
    private List<Product> products;
    private ProductInTradeAdapter adapter;
    private String status;
    private String keyword;

    /**
     * Fills the date, quantity, cost and price views and hides the progress bar. It does so only
     * while the fragment is added, because the views are unbound otherwise.
     */
    private ProductInTradeRequest.OnInTradeStatResponse onInTradeStatResponse = new ProductInTradeRequest.OnInTradeStatResponse() {
        @Override
        public void onSuccess(InventoryStat inventoryStat) {
            if (!isAdded()) {

            } else {
                tvCreatedDate.setText(inventoryStat.getDate());
                tvCountInTrade.setText(Application.getInstance().formatCurrency(inventoryStat.getQuantity()));
                tvMoneyInTrade.setText(Application.getInstance().formatCurrency(inventoryStat.getCost()));
                tvValueInTrade.setText(Application.getInstance().formatCurrency(inventoryStat.getPrice()));
                progressbarStat.setVisibility(View.GONE);
            }
        }

        @Override
        public void onFail(String msg) {
            if (!isAdded()) {

            } else {
                progressbarStat.setVisibility(View.GONE);
            }
        }
    };
    /**
     * Replaces the list with the first page. Unlike the stat callback, it leaves the progress bar
     * alone.
     */
    private ProductInTradeRequest.OnProductResult onProductResult = new ProductInTradeRequest.OnProductResult() {
        @Override
        public void onSuccess(List<Product> products) {
            if (!isAdded()) {

            } else {
                PagerProductInTradeFragment.this.products.removeAll(PagerProductInTradeFragment.this.products);
                PagerProductInTradeFragment.this.products.addAll(products);
                adapter.notifyDataSetChanged();
            }
        }

        @Override
        public void onFail(String msg) {
            if (!isAdded()) {

            } else {
                ToastLocal(msg, Toast.LENGTH_SHORT);
            }
        }
    };

    public static PagerProductInTradeFragment newInstance() {
        Bundle args = new Bundle();
        PagerProductInTradeFragment fragment = new PagerProductInTradeFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_in_trade, container, false);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        request = ProductInTradeRequest.getInstance();
        products = new ArrayList<>();
        adapter = new ProductInTradeAdapter(products);
        // Paging: each time the last row is reached, the next page is appended to the current
        // list. A failed page is ignored.
        adapter.setOnLastPosition(new OnLastPosition() {
            @Override
            public void onLastPosition(int position) {
                request.loadMoreProduct(new ProductInTradeRequest.OnProductResult() {
                    @Override
                    public void onSuccess(List<Product> products) {
                        if (!isAdded()) {

                        } else {
                            PagerProductInTradeFragment.this.products.addAll(products);
                            adapter.notifyDataSetChanged();
                        }
                    }

                    @Override
                    public void onFail(String msg) {

                    }
                });
            }
        });
        rcProduct.setAdapter(adapter);
        rcProduct.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));
        rcProduct.setNestedScrollingEnabled(false);
        initData();

    }

    /**
     * Copies status and keyword from the parent into fields, clears the list, and requests the
     * first page with a page size of 25. The progress bar is shown only for the stat request,
     * which takes no filter arguments.
     */
    public void initData() {
        status = ((InventoryFragment) getParentFragment()).getStatus();
        keyword = ((InventoryFragment) getParentFragment()).getKeyword();
        products.removeAll(products);
        request.getProduct(
                status,
                ((InventoryFragment) getParentFragment()).getCategoryID(),
                25,
                keyword,
                onProductResult
        );
        progressbarStat.setVisibility(View.VISIBLE);
        request.getInTradeStat(onInTradeStatResponse);
    }
}
