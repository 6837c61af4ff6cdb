/*
 * Shows an inventory screen with two pager pages of products plus shared filters: keyword search,
 * category, stock status and a date range. The fragment holds the filter state and exposes it
 * through public getters. Every filter change calls initData on one or both pages. Typing in the
 * search box is debounced through a Handler. The category list is cached in the Application
 * instance and fetched over the network only while that cache is null. Switching pages toggles
 * between the status button (page 0) and the date-range button (page 1). A small animated panel
 * holds the filter buttons.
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
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.baoyz.actionsheet.ActionSheet;
import com.elrevan.Application;
import com.elrevan.R;
import com.elrevan.adapter.CategoryAdapter;
import com.elrevan.adapter.InventoryPagerAdapter;
import com.elrevan.dialog.CategoryPopupFragment;
import com.elrevan.dialog.DatePickerDialogFragment;
import com.elrevan.model.ProductCategory;
import com.elrevan.request.ProductRequest;
import com.elrevan.utils.AppLog;
import com.elrevan.utils.Constant;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.List;

public class InventoryFragment extends BaseFragment implements TextView.OnEditorActionListener, ViewPager.OnPageChangeListener {

    /**
     * The labels are in the same order as the action-sheet buttons, so a clicked index maps
     * straight to its label. Index 3 also serves as the initial "all" label for the status and
     * category buttons.
     */
    public static final List<String> STRINGS = Arrays.asList("Chỉ lấy hàng tồn", "Sắp hết hàng", "Vượt định mức", "Tất cả");
    @BindView(R.id.btnFilter)
    ImageView btnFilter;
    @BindView(R.id.edSearch)
    EditText edSearch;
    @BindView(R.id.btnSearch)
    ImageView btnSearch;
    @BindView(R.id.tabInventory)
    TabLayout tabInventory;
    @BindView(R.id.vpInventory)
    ViewPager vpInventory;
    @BindView(R.id.btnDateFilter)
    TextView btnDateFilter;
    @BindView(R.id.btnTarget)
    TextView btnTarget;
    @BindView(R.id.container)
    LinearLayout container;
    @BindView(R.id.btnCategory)
    TextView btnCategory;
    @BindView(R.id.inventoryContainer)
    LinearLayout inventoryContainer;
    private InventoryPagerAdapter adapter;
    private Animation filterOpenAnimation;
    private Animation filterCloseAnimation;
    private Handler handler;
    /**
     * An empty string means no range was chosen yet. getStartDate and getEndDate then fill in last
     * month's first and last day and keep those values.
     */
    private String startDate;
    private String endDate;
    /**
     * An empty string means no category filter. A choice with id "0" is mapped back to empty.
     */
    private String categoryID;
    /**
     * Holds "0", "1" or "2" from the action sheet, or empty for the last option and for the
     * initial state.
     */
    private String status;
    private List<BaseFragment> fragments;
    /**
     * Copy of the categories cached in the Application instance. While it is null, the category
     * popup is opened only after a fetch.
     */
    private List<ProductCategory> categories;
    private PagerProductInTradeFragment pagerProductInTradeFragment;
    private PagerProductInOutTradeFragment pagerProductInOutTradeFragment;
    private TextWatcher onTextChangeListener = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            AppLog.d("hix");
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            // Removing and re-posting the runnable restarts the wait on each keystroke. With
            // SEARCH_INTERVAL as the delay, typing five letters in quick succession runs a single
            // search after the last one.
            handler.removeCallbacks(doSearchRunnable);
            handler.postDelayed(doSearchRunnable, Constant.SEARCH_INTERVAL);
        }

        @Override
        public void afterTextChanged(Editable s) {
            AppLog.d("hix");
        }
    };
    private Runnable doSearchRunnable = new Runnable() {
        @Override
        public void run() {
            // The delayed run can fire after the fragment is detached, and doSearch would then
            // touch pages of a dead screen.
            if (!isAdded()) return;
            doSearch();
        }
    };
    private CategoryAdapter.OnCategoryChooser onCategoryChooser = new CategoryAdapter.OnCategoryChooser() {
        @Override
        public void onCategoryChooser(ProductCategory productCategory) {
            // For example, a category with id "0" leaves categoryID empty, while id "12" sets it
            // to "12". Both pages are reloaded and the button label shows the chosen name.
            categoryID = productCategory.getId().equals("0") ? "" : productCategory.getId();
            pagerProductInTradeFragment.initData();
            pagerProductInOutTradeFragment.initData();
            btnCategory.setText(getString(R.string.category_inventory) + " " + productCategory.getName());
        }
    };

    /**
     * The Bundle is empty. It is attached so the fragment has an arguments object when it is
     * recreated by the system.
     */
    public static InventoryFragment newInstance() {

        Bundle args = new Bundle();

        InventoryFragment fragment = new InventoryFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    @Nullable
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_inventory, container, false);
        // Fills every @BindView field and wires the @OnClick handler. Everything in onViewCreated
        // relies on these fields being non-null.
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        filterOpenAnimation = AnimationUtils.loadAnimation(getContext(), R.anim.animation_scale_filter_from_top_open);
        filterCloseAnimation = AnimationUtils.loadAnimation(getContext(), R.anim.animation_scale_filter_from_top_close);
        // The open animation shows the panel as it starts so the scale-in is visible. The close
        // animation hides the panel only at the end, so the scale-out can play first.
        filterOpenAnimation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
                container.setVisibility(View.VISIBLE);
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                container.clearAnimation();
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
        filterCloseAnimation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                container.setVisibility(View.GONE);
                container.clearAnimation();
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });

        // Must be created before the text watcher is attached, because onTextChanged uses it on
        // the first keystroke.
        handler = new Handler();

        edSearch.addTextChangedListener(onTextChangeListener);
        edSearch.setOnEditorActionListener(this);

        // These must be set before the getters below run: getStartDate and getEndDate call equals
        // on the fields, and a null field would throw there.
        startDate = "";
        endDate = "";
        categoryID = "";
        status = "";

        btnTarget.setText(getString(R.string.target_inventory) + " " + STRINGS.get(3));
        // Since both dates are still empty, this shows last month's full range, for example first
        // day to last day with a "->" between them.
        btnDateFilter.setText(getStartDate() + " -> " + getEndDate());
        btnCategory.setText(getString(R.string.category_inventory) + " " + STRINGS.get(3));

        fragments = new ArrayList<>();
        pagerProductInTradeFragment = PagerProductInTradeFragment.newInstance();
        pagerProductInOutTradeFragment = PagerProductInOutTradeFragment.newInstance();

        // The list order sets the page order: position 0 is the in-trade page and position 1 the
        // in-out page, which onPageSelected relies on.
        fragments.add(pagerProductInTradeFragment);
        fragments.add(pagerProductInOutTradeFragment);

        adapter = new InventoryPagerAdapter(getChildFragmentManager(), fragments);
        vpInventory.setAdapter(adapter);
        vpInventory.setOnPageChangeListener(this);

        tabInventory.setupWithViewPager(vpInventory);

        // A non-null cache means no fetch is needed here. Otherwise the list is fetched now, so a
        // later category click can open the popup without waiting.
        categories = Application.getInstance().getCategories();
        // Matches the page-0 state that onPageSelected sets, because selecting the first page on
        // setup does not go through that callback.
        btnDateFilter.setVisibility(View.GONE);
        btnTarget.setVisibility(View.VISIBLE);

        if (categories != null) {
            return;
        }
        ProductRequest.getProductCategory(new ProductRequest.OnProductCategoryResult() {
            @Override
            public void onSuccess(List<ProductCategory> productCategories) {
                if (!isAdded()) return;
                Application.getInstance().setCategories(productCategories);
                // Stores a copy of what the Application now holds, so changes to this list do not
                // alter the shared cache.
                categories = new ArrayList<>(Application.getInstance().getCategories());
            }

            @Override
            public void onFail(String msg) {
                if (!isAdded()) return;
                ToastLocal(msg, Toast.LENGTH_SHORT);
            }
        });
    }

    @OnClick({R.id.btnFilter, R.id.btnTarget, R.id.btnSearch, R.id.btnDateFilter, R.id.btnCategory})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btnFilter:
                // The current visibility picks the animation, so each click toggles the filter
                // panel open or closed.
                container.startAnimation(container.getVisibility() == View.VISIBLE ? filterCloseAnimation : filterOpenAnimation);
                inventoryContainer.invalidate();
                break;
            case R.id.btnTarget:
                showDialogTaget();
                break;
            case R.id.btnSearch:
                doSearch();
                break;
            case R.id.btnDateFilter:
                DatePickerDialogFragment.newInstance()
                        .setOnDateChooseListener(onDateChooseListener)
                        .show(getChildFragmentManager(), null);
                break;
            case R.id.btnCategory:
                doShowCategory();
                break;
        }
    }


    /**
     * Both pages reload and read the current filters back through the public getters.
     */
    private void doSearch() {
        pagerProductInTradeFragment.initData();
        pagerProductInOutTradeFragment.initData();
    }


    private void doShowCategory() {
        // The popup opens at once when categories are known. Otherwise it opens only after a
        // successful fetch, and on failure the message is shown in a toast instead.
        if (categories != null) {
            CategoryPopupFragment.newInstance()
                    .setOnCategoryChooser(onCategoryChooser)
                    .show(getChildFragmentManager(), null);
            return;
        }
        ProductRequest.getProductCategory(new ProductRequest.OnProductCategoryResult() {
            @Override
            public void onSuccess(List<ProductCategory> productCategories) {
                if (!isAdded()) return;
                Application.getInstance().setCategories(productCategories);
                categories = new ArrayList<>(Application.getInstance().getCategories());
                CategoryPopupFragment.newInstance()
                        .setOnCategoryChooser(onCategoryChooser)
                        .show(getChildFragmentManager(), null);
            }

            @Override
            public void onFail(String msg) {
                if (!isAdded()) return;
                ToastLocal(msg, Toast.LENGTH_SHORT);
            }
        });
    }

    private void showDialogTaget() {
        // The button titles repeat the STRINGS entries in the same order, which the listener's
        // index lookup depends on.
        ActionSheet.createBuilder(getContext(), getChildFragmentManager())
                .setCancelButtonTitle(getString(R.string.btn_cancel))
                .setOtherButtonTitles("Chỉ lấy hàng tồn", "Sắp hết hàng", "Vượt định mức", "Tất cả")
                .setCancelableOnTouchOutside(true)
                .setListener(listener).show();
    }

    /**
     * Returns the current moment moved to day 1 of the previous month. The getters read only its
     * year, month and day bounds.
     */
    private Calendar getDateLastMonth() {
        Calendar lastMonth = Calendar.getInstance();
        // from the first day, so that going back a month never overflows into this one (31 March)
        lastMonth.set(Calendar.DAY_OF_MONTH, 1);
        // In January this sets month -1, which the lenient Calendar rolls over to December of the
        // previous year.
        lastMonth.set(Calendar.MONTH, lastMonth.get(Calendar.MONTH) - 1);
        return lastMonth;
    }

    public String getStartDate() {
        Calendar lastMonth = getDateLastMonth();
        // Only an empty startDate is replaced, here by last month's year, zero-based month plus 1,
        // and first day. Once stored, the value is returned unchanged until the date picker
        // replaces it.
        startDate = startDate.equals("") ? lastMonth.get(Calendar.YEAR) + "-"
                + DatePickerDialogFragment.format2LenStr(lastMonth.get(Calendar.MONTH) + 1) + "-"
                + DatePickerDialogFragment.format2LenStr(getDateLastMonth().getActualMinimum(Calendar.DAY_OF_MONTH)) : startDate;
        return startDate;
    }

    public String getEndDate() {
        Calendar lastMonth = getDateLastMonth();
        // Same as getStartDate, but the day is the actual maximum of last month, so a 30-day month
        // ends on 30 and February on 28 or 29.
        endDate = endDate.equals("") ? lastMonth.get(Calendar.YEAR) + "-"
                + DatePickerDialogFragment.format2LenStr(lastMonth.get(Calendar.MONTH) + 1) + "-"
                + DatePickerDialogFragment.format2LenStr(getDateLastMonth().getActualMaximum(Calendar.DAY_OF_MONTH)) : endDate;
        return endDate;
    }

    public String getCategoryID() {
        return categoryID;
    }

    public String getStatus() {
        return status;
    }

    /**
     * Reads the search box on each call, so leading and trailing spaces never reach a search.
     */
    public String getKeyword() {
        return edSearch.getText().toString().trim();
    }


    private ActionSheet.ActionSheetListener listener = new ActionSheet.ActionSheetListener() {
        @Override
        public void onDismiss(ActionSheet actionSheet, boolean isCancel) {

        }

        @Override
        public void onOtherButtonClick(ActionSheet actionSheet, int index) {
            // For example, index 1 gives status "1" and the label "Sắp hết hàng", while index 3
            // clears status and shows "Tất cả". Only the in-trade page reloads, the page on which
            // the status button is visible.
            status = index < 3 ? "" + index : "";
            btnTarget.setText(getString(R.string.target_inventory) + " " + STRINGS.get(index));
            pagerProductInTradeFragment.initData();
        }
    };

    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        // Any editor action runs the search at once, and returning true keeps the default action
        // from running as well.
        doSearch();
        return true;
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        // Page 0 filters by stock status and page 1 by date range, so only the matching button is
        // shown. Other positions change nothing.
        switch (position) {
            case 0:
                btnDateFilter.setVisibility(View.GONE);
                btnTarget.setVisibility(View.VISIBLE);
                break;
            case 1:
                btnDateFilter.setVisibility(View.VISIBLE);
                btnTarget.setVisibility(View.GONE);
                break;
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    private DatePickerDialogFragment.OnDateChooseListener onDateChooseListener = new DatePickerDialogFragment.OnDateChooseListener() {
        @Override
        public void OnDateChoose(String starDate, String endDate) {
            // Stores the picked range before the getters run, so they return it instead of the
            // last-month default. Only the in-out page reloads, since it is the page that shows
            // the date button.
            InventoryFragment.this.startDate = starDate;
            InventoryFragment.this.endDate = endDate;
            btnDateFilter.setText(getStartDate() + " -> " + getEndDate());
            pagerProductInOutTradeFragment.initData();
        }
    };
}
