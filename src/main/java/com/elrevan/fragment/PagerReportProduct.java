/*
 * Shows a product report for a chosen date range, both as a sorted list and as a horizontal bar
 * chart. onViewCreated sets the range to the current calendar month, wires the adapter and chart,
 * and calls doGetData. doGetData shows the progress overlay and asks ReportRequest for product
 * data; on success the shared products list is refilled, sorted and pushed to both the adapter and
 * setData. The time-filter button opens an action sheet: two choices recompute startDate and
 * endDate for this month or last month, and the third opens a date picker, after a short delay,
 * whose callback sets both dates. Every range change fetches again.
 */
package com.elrevan.fragment;

import android.graphics.RectF;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.baoyz.actionsheet.ActionSheet;
import com.github.mikephil.charting.charts.HorizontalBarChart;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarDataSet;
import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.formatter.IAxisValueFormatter;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.interfaces.datasets.IBarDataSet;
import com.github.mikephil.charting.interfaces.datasets.IDataSet;
import com.github.mikephil.charting.listener.OnChartValueSelectedListener;
import com.github.mikephil.charting.utils.MPPointF;
import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.reflect.TypeToken;
import com.elrevan.R;
import com.elrevan.adapter.ReportProductAdapter;
import com.elrevan.chart.MoneyAxisValueFormatter;
import com.elrevan.chart.ReportAxisValueFormatter;
import com.elrevan.dialog.DatePickerDialogFragment;
import com.elrevan.model.ReportEmployee;
import com.elrevan.model.ReportProduct;
import com.elrevan.request.EmployeeRequest;
import com.elrevan.request.ReportRequest;
import com.elrevan.utils.AppLog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Collections;
import java.util.List;

public class PagerReportProduct extends BaseFragment implements OnChartValueSelectedListener {

    @BindView(R.id.btnTimeFilter)
    TextView btnTimeFilter;
    @BindView(R.id.ivGraph)
    ImageView ivGraph;
    @BindView(R.id.chartData)
    HorizontalBarChart mChart;
    @BindView(R.id.rcData)
    RecyclerView rcData;
    @BindView(R.id.progressbar)
    RelativeLayout progressbar;
    @BindView(R.id.tvf)
    TextView tvf;
    @BindView(R.id.tvContentHead)
    TextView tvContentHead;

    /**
     * Range sent with each report request and shown on the filter button; both are set in
     * onViewCreated before the first fetch and replaced only by the filter callbacks.
     */
    private String startDate, endDate;
    private Handler handler;
    /**
     * The same list instance is given to the adapter and refilled in place on each success, so
     * notifyDataSetChanged is enough and the adapter is never recreated.
     */
    private List<ReportProduct> products;
    private ReportProductAdapter adapter;

    /**
     * The arguments bundle is empty, so the fragment needs no inputs.
     */
    public static PagerReportProduct newInstance() {
        Bundle args = new Bundle();
        PagerReportProduct fragment = new PagerReportProduct();
        fragment.setArguments(args);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.pager_report_employee, container, false);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        tvContentHead.setText("Sản phẩm");
        Calendar calendar = Calendar.getInstance();
        // Calendar months are zero-based, hence the +1, and the days come from the actual minimum
        // and maximum of this month; e.g. in February of a non-leap year this gives year-02-01 to
        // year-02-28.
        startDate = calendar.get(Calendar.YEAR) + "-" + DatePickerDialogFragment.format2LenStr(calendar.get(Calendar.MONTH) + 1) + "-" + DatePickerDialogFragment.format2LenStr(calendar.getActualMinimum(Calendar.DAY_OF_MONTH));
        endDate = calendar.get(Calendar.YEAR) + "-" + DatePickerDialogFragment.format2LenStr(calendar.get(Calendar.MONTH) + 1) + "-" + DatePickerDialogFragment.format2LenStr(calendar.getActualMaximum(Calendar.DAY_OF_MONTH));

        products = new ArrayList<>();
        adapter = new ReportProductAdapter(products);
        rcData.setAdapter(adapter);
        rcData.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));
        rcData.setNestedScrollingEnabled(false);
        // Must run after the list exists, because initChart reads products.size() for its axis
        // formatter.
        initChart();
        // Created on the main thread here and used only to delay opening the date picker.
        handler = new Handler();
        doGetData();
    }

    @OnClick(R.id.btnTimeFilter)
    public void onClick() {
        ActionSheet.createBuilder(getContext(), getChildFragmentManager())
                .setCancelButtonTitle(getString(R.string.btn_cancel))
                .setOtherButtonTitles(getString(R.string.item_this_month), getString(R.string.item_last_month), getString(R.string.option_string))
                .setCancelableOnTouchOutside(true).setListener(onTimeFilter).show();
    }

    /**
     * Runs for the first load and after every range change; the button shows the new range before
     * the response arrives.
     */
    private void doGetData() {
        progressbar.setVisibility(View.VISIBLE);
        btnTimeFilter.setText(startDate + " " + getString(R.string.to_strong) + " " + endDate);
        // The progress bar shown above is hidden by the response, success or failure, while the
        // fragment is still added.
        ReportRequest.getReport(ReportRequest.PRODUCT, startDate, endDate, reportProductOnReportListener);
    }

    private ActionSheet.ActionSheetListener onTimeFilter = new ActionSheet.ActionSheetListener() {
        @Override
        public void onDismiss(ActionSheet actionSheet, boolean isCancel) {
        }

        @Override
        public void onOtherButtonClick(ActionSheet actionSheet, int index) {
            Calendar calendar = Calendar.getInstance();
            // Index 0 is this month and 1 is last month, so stepping back index months lands on
            // the right one; e.g. index 1 in January moves to December of the previous year and
            // covers that whole month. For index 2 the shifted calendar is not used.
            calendar.add(Calendar.MONTH, -index);
            switch (index) {
                case 0:
                case 1:
                    startDate = calendar.get(Calendar.YEAR) + "-" + DatePickerDialogFragment.format2LenStr(calendar.get(Calendar.MONTH) + 1) + "-" + DatePickerDialogFragment.format2LenStr(calendar.getActualMinimum(Calendar.DAY_OF_MONTH));
                    endDate = calendar.get(Calendar.YEAR) + "-" + DatePickerDialogFragment.format2LenStr(calendar.get(Calendar.MONTH) + 1) + "-" + DatePickerDialogFragment.format2LenStr(calendar.getActualMaximum(Calendar.DAY_OF_MONTH));
                    doGetData();
                    break;
                case 2:
                    // The 100 ms delay lets the action sheet finish closing before the picker
                    // appears.
                    handler.postDelayed(onShowTimePicker, 100);
                    break;
            }
        }
    };
    private Runnable onShowTimePicker = new Runnable() {
        @Override
        public void run() {
            // The delayed run can fire after the fragment is detached, so the picker is shown only
            // while it is still added.
            if (isAdded()) {
                DatePickerDialogFragment.newInstance().setOnDateChooseListener(onDateChooseListener).show(getChildFragmentManager(), null);
            }
        }
    };
    private ReportRequest.OnReportListener<ReportProduct> reportProductOnReportListener = new ReportRequest.OnReportListener<ReportProduct>() {
        @Override
        public void onSuccess(List<ReportProduct> items) {
            // The response can arrive after the fragment is removed, so views are touched only
            // while it is added.
            if (isAdded()) {
                Gson gson = new Gson();
                // The items are round-tripped through Gson into a ReportProduct array before they
                // are put into the list.
                JsonElement element = gson.toJsonTree(items, new TypeToken<List<ReportProduct>>() {
                }.getType());
                // Clearing and refilling the same list keeps the adapter's reference to it valid.
                products.removeAll(products);
                products.addAll(Arrays.asList(gson.fromJson(element, ReportProduct[].class)));
                // Sorting before both the adapter refresh and setData keeps the list and the chart
                // in the same order.
                Collections.sort(products, ReportProduct.comparator);
                adapter.notifyDataSetChanged();
                setData(products);
                mChart.setFitBars(true);
                mChart.animateY(1500);
                mChart.invalidate();
                progressbar.setVisibility(View.GONE);
            }
        }

        @Override
        public void onFail(String msg) {
            if (isAdded()) {
                ToastLocal(msg, Toast.LENGTH_SHORT);
                progressbar.setVisibility(View.GONE);
            }
        }
    };
    private EmployeeRequest.OnEmployeeReportListener onEmployeeReportListener = new EmployeeRequest.OnEmployeeReportListener() {
        @Override
        public void onSuccess(List<ReportEmployee> employees) {
        }

        @Override
        public void onFail(String msg) {
            if (isAdded()) {
                ToastLocal(msg, Toast.LENGTH_SHORT);
                progressbar.setVisibility(View.GONE);
            }
        }
    };
    private DatePickerDialogFragment.OnDateChooseListener onDateChooseListener = new DatePickerDialogFragment.OnDateChooseListener() {
        @Override
        public void OnDateChoose(String startDate, String endDate) {
            // The picker's strings are stored as given, with no reformatting, before the refetch.
            PagerReportProduct.this.startDate = startDate;
            PagerReportProduct.this.endDate = endDate;
            doGetData();
        }
    };

    /**
     * Sets the chart's lasting appearance once: no description or legend, a money formatter on
     * both value axes starting at zero, and an item-axis formatter that setData later replaces.
     */
    private void initChart() {
        mChart.setOnChartValueSelectedListener(this);
        mChart.setDrawBarShadow(false);
        mChart.setDrawValueAboveBar(true);

        mChart.getDescription().setEnabled(false);

        // if more than 100 entries are displayed in the chart, no values will be
        // drawn
        mChart.setMaxVisibleValueCount(100);

        // scaling can now only be done on x- and y-axis separately
        mChart.setPinchZoom(false);

        mChart.setDrawGridBackground(false);
        // products is still empty here, so this formatter is built for zero items until setData
        // installs one sized to the loaded list.
        final IAxisValueFormatter serviceValueFormat = new ReportAxisValueFormatter(products.size());
        XAxis xl = mChart.getXAxis();
        xl.setPosition(XAxis.XAxisPosition.BOTTOM);
        xl.setDrawAxisLine(true);
        xl.setDrawGridLines(false);
        // A granularity of 10 matches the step of 10 between entries in setData, so labels fall at
        // most one per bar.
        xl.setGranularity(10.0f);
        xl.setSpaceMin(1);
        xl.setSpaceMax(1);
        xl.setValueFormatter(serviceValueFormat);
        final IAxisValueFormatter moneyIAxisValueFormatter = new MoneyAxisValueFormatter();
        YAxis yl = mChart.getAxisLeft();
        // The left axis is disabled, so only the right axis draws its three money labels.
        yl.setEnabled(false);
        yl.setDrawAxisLine(true);
        yl.setDrawGridLines(true);
        yl.setLabelCount(3);
        yl.setAxisMinimum(0f);
        yl.setValueFormatter(moneyIAxisValueFormatter);

        YAxis yr = mChart.getAxisRight();
        yr.setDrawAxisLine(true);
        yr.setDrawGridLines(true);
        yr.setLabelCount(3);
        yr.setAxisMinimum(0f);
        yr.setValueFormatter(moneyIAxisValueFormatter);

        mChart.setFitBars(true);
        mChart.animateY(1500);
        mChart.invalidate();

        Legend l = mChart.getLegend();
        l.setEnabled(false);
    }

    /**
     * Turns each product's total value into one bar and rebuilds the item-axis formatter for the
     * new count.
     */
    private void setData(List<ReportProduct> products) {
        final IAxisValueFormatter serviceValueFormat = new ReportAxisValueFormatter(products.size());
        XAxis xl = mChart.getXAxis();
        xl.setValueFormatter(serviceValueFormat);

        // A bar width of 9 against a step of 10 leaves a gap of 1 between bars; e.g. three
        // products sit at x = 0, 10 and 20, with the last sorted product at 0.
        float barWidth = 9f;
        float spaceForBar = 10f;
        ArrayList<BarEntry> yVals1 = new ArrayList<>();
        AppLog.d("index_chart", products.size() + " size");
        // For an empty list, max is -1 and the loop does not run, so the data set has no entries.
        int max = products.size() - 1;
        // entries are added in reverse so the first item ends up at the top of the horizontal chart
        for (int i = 0; i < products.size(); i++) {
            yVals1.add(new BarEntry(i * spaceForBar, products.get(max - i).getTotalValue()));
        }
        BarDataSet set1;

        // On later loads the existing data set gets the new values, and both notify calls make the
        // chart recompute its bounds. The first load instead creates the data set with its colour
        // and bar width.
        if (mChart.getData() != null &&
                mChart.getData().getDataSetCount() > 0) {
            set1 = (BarDataSet) mChart.getData().getDataSetByIndex(0);
            set1.setValues(yVals1);
            mChart.getData().notifyDataChanged();
            mChart.notifyDataSetChanged();
        } else {
            set1 = new BarDataSet(yVals1, "Doanh số nhân viên");
            set1.setDrawIcons(false);
            set1.setColor(getResources().getColor(R.color.text_pink));

            ArrayList<IBarDataSet> dataSets = new ArrayList<>();
            dataSets.add(set1);

            BarData data = new BarData(dataSets);
            data.setValueTextSize(10f);
            data.setBarWidth(barWidth);
            mChart.setData(data);
        }
        // Value labels are turned off for every data set, whichever branch ran, so only the bars
        // are drawn.
        for (IDataSet dataSet : mChart.getData().getDataSets())
            dataSet.setDrawValues(false);
        if (mChart.getData() != null) {
            mChart.getData().setHighlightEnabled(false);
            mChart.invalidate();
        }
    }

    @Override
    public void onValueSelected(Entry e, Highlight h) {

        if (e == null)
            return;

        // Reuses one field-held rectangle, which getBarBounds fills in, instead of allocating one
        // per selection.
        RectF bounds = mOnValueSelectedRectF;
        mChart.getBarBounds((BarEntry) e, bounds);

        MPPointF position = mChart.getPosition(e, mChart.getData().getDataSetByIndex(h.getDataSetIndex()).getAxisDependency());

        Log.i("bounds", bounds.toString());
        Log.i("position", position.toString());

        MPPointF.recycleInstance(position);
    }

    /**
     * Scratch rectangle that onValueSelected fills with each selected bar's bounds.
     */
    protected RectF mOnValueSelectedRectF = new RectF();

    @Override
    public void onNothingSelected() {

    }

}
