/*
 * Shows a list of product in/out detail rows and four summary figures, filtered by the category,
 * keyword and date range that it reads from the parent InventoryFragment. onViewCreated creates
 * the list and adapter, then initData sends two requests through the shared ProductInOutRequest
 * instance. The product callback replaces the list's contents, and the stat callback fills the
 * four figures. When the adapter reports its last position, the next page is requested and
 * appended to the same list. The fragment must be hosted inside an InventoryFragment, because
 * initData casts getParentFragment to that type.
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
import com.elrevan.adapter.ProductInOutTradeAdapter;
import com.elrevan.adapter.callback.OnLastPosition;
import com.elrevan.model.IODetailStat;
import com.elrevan.model.IOStat;
import com.elrevan.request.ProductInOutRequest;

import java.util.ArrayList;
import java.util.List;

public class PagerProductInOutTradeFragment extends BaseFragment {
    @BindView(R.id.iv1)
    ImageView iv1;
    @BindView(R.id.rcProduct)
    RecyclerView rcProduct;
    @BindView(R.id.progressbarStat)
    ProgressBar progressbarStat;
    @BindView(R.id.tvOpenInput)
    TextView tvOpenInput;
    @BindView(R.id.tvCountInput)
    TextView tvCountInput;
    @BindView(R.id.tvCountOutput)
    TextView tvCountOutput;
    @BindView(R.id.tvOpenOutput)
    TextView tvOpenOutput;
    private ProductInOutRequest request;
    /**
     * This is the one list instance the adapter was built with, so it is emptied and refilled in
     * place and never reassigned.
     */
    private List<IODetailStat> products;
    private ProductInOutTradeAdapter adapter;
    private int type;
    private String status;
    private String keyword;

    /**
     * Fills the four summary text views. Every numeric string goes through getValue, so a missing
     * or non-integer value counts as 0 in the sums.
     */
    private ProductInOutRequest.OnInOutStatResponse onInOutStatResponse = new ProductInOutRequest.OnInOutStatResponse() {
        @Override
        public void onSuccess(IOStat iostat) {
            tvCountInput.setText(Application.getInstance().formatCurrency(iostat.getCountInput()));
            tvCountOutput.setText(Application.getInstance().formatCurrency(iostat.getCountOutput()));
            // Shows openInput minus openOutput. For example, "120" and "20" display 100.
            tvOpenInput.setText(Application.getInstance().formatCurrency(getValue(iostat.getOpenInput()) - getValue(iostat.getOpenOutput())));
            // Continues from the line above: that difference, minus countOutput, plus countInput.
            // For example, 100 - 30 + 50 displays 120.
            tvOpenOutput.setText(Application.getInstance().formatCurrency(getValue(iostat.getOpenInput()) - getValue(iostat.getOpenOutput()) - getValue(iostat.getCountOutput()) + getValue(iostat.getCountInput())));
        }

        @Override
        public void onFail(String msg) {

        }
    };
    /**
     * Replaces the whole list with a fresh first page. The isAdded check skips view work when the
     * response arrives after the fragment has been detached.
     */
    private ProductInOutRequest.OnProductIOResult onProductIOResult = new ProductInOutRequest.OnProductIOResult() {
        @Override
        public void onSuccess(List<IODetailStat> products) {
            if (!isAdded()) {

            } else {
                // Calling removeAll with the list itself empties it but keeps the instance the
                // adapter holds.
                PagerProductInOutTradeFragment.this.products.removeAll(PagerProductInOutTradeFragment.this.products);
                PagerProductInOutTradeFragment.this.products.addAll(products);
                adapter.notifyDataSetChanged();
                // Only this callback hides the progress bar that initData shows; the stat callback
                // never touches it.
                progressbarStat.setVisibility(View.GONE);
            }
        }

        @Override
        public void onFail(String msg) {
            if (!isAdded()) {

            } else {
                ToastLocal(msg, Toast.LENGTH_SHORT);
                progressbarStat.setVisibility(View.GONE);
            }
        }
    };

    public static PagerProductInOutTradeFragment newInstance() {
        Bundle args = new Bundle();
        PagerProductInOutTradeFragment fragment = new PagerProductInOutTradeFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_in_out_trade, container, false);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        request = ProductInOutRequest.getInstance();
        products = new ArrayList<>();
        adapter = new ProductInOutTradeAdapter(products);
        // Paging: each time the last row is reached, the next page from the request is appended
        // without clearing. A failed page is ignored.
        adapter.setOnLastPosition(new OnLastPosition() {
            @Override
            public void onLastPosition(int position) {
                request.loadMoreProduct(new ProductInOutRequest.OnProductIOResult() {
                    @Override
                    public void onSuccess(List<IODetailStat> products) {
                        if (!isAdded()) {

                        } else {
                            PagerProductInOutTradeFragment.this.products.addAll(products);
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
     * Clears the list and shows the progress bar before sending both requests. The product request
     * asks for pages of 25 rows, and both requests take the end date before the start date.
     */
    public void initData() {
        progressbarStat.setVisibility(View.VISIBLE);
        products.removeAll(products);
        request.getProduct(
                ((InventoryFragment) getParentFragment()).getCategoryID(),
                25,
                ((InventoryFragment) getParentFragment()).getKeyword(),
                ((InventoryFragment) getParentFragment()).getEndDate(),
                ((InventoryFragment) getParentFragment()).getStartDate(),
                onProductIOResult
        );
        request.getInTradeStat(
                ((InventoryFragment) getParentFragment()).getCategoryID(),
                ((InventoryFragment) getParentFragment()).getKeyword(),
                ((InventoryFragment) getParentFragment()).getEndDate(),
                ((InventoryFragment) getParentFragment()).getStartDate(),
                onInOutStatResponse
        );
    }

    /**
     * Parses a whole number and returns 0 on any failure, including null, "abc" or "12.5", so the
     * sums above never throw.
     */
    private int getValue(String values) {
        int i = 0;
        try {
            i = Integer.parseInt(values);
        } catch (Exception e) {

        }
        return i;
    }
}
