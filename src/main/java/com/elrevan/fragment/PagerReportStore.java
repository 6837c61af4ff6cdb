/*
 * Shows store sales for a date range as a horizontal bar chart and a list, both fed from the same
 * list of report groups. On view creation the range defaults to the current calendar month, the
 * chart axes are set up, and a request for "store" data is sent. The time-filter action sheet or
 * the date picker later changes startDate and endDate and sends the request again. Each successful
 * response refills mGroups and mEnterprises in place, sorts the groups with
 * ReportGroup.comparator, refreshes the list and rebuilds the chart entries through setData. A
 * progress overlay is shown while a request is pending and hidden on success or failure.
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
import com.elrevan.R;
import com.elrevan.adapter.ReportStoreAdapter;
import com.elrevan.chart.MoneyAxisValueFormatter;
import com.elrevan.chart.ReportStoreAxisValueFormatter;
import com.elrevan.dialog.DatePickerDialogFragment;
import com.elrevan.model.Enterprise;
import com.elrevan.model.ReportGroup;
import com.elrevan.request.EnterpriseRequest;
import com.elrevan.utils.AppLog;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.List;

/**
 * Also acts as the chart's value-selected listener, which initChart registers.
 */
public class PagerReportStore extends BaseFragment implements OnChartValueSelectedListener {

    @BindView(R.id.btnTimeFilter)
    TextView            btnTimeFilter;
    @BindView(R.id.ivGraph)
    ImageView           ivGraph;
    @BindView(R.id.chartData)
    HorizontalBarChart  mChart;
    @BindView(R.id.rcData)
    RecyclerView        rcData;
    @BindView(R.id.progressbar)
    RelativeLayout      progressbar;
    @BindView(R.id.tvf)
    TextView            tvf;
    /**
     * Built on mGroups itself, so after mGroups is changed in place it only needs
     * notifyDataSetChanged.
     */
    private ReportStoreAdapter adapter;

    /**
     * Report groups in sorted order; the same List object is given to the adapter, to the axis
     * formatters and to setData.
     */
    private List<ReportGroup>  mGroups;
    /**
     * Enterprises from the last successful response, refilled alongside mGroups.
     */
    private List<Enterprise>   mEnterprises;
    private EnterpriseRequest  request;

    /**
     * Range bounds in year-month-day form; they are sent as is to the request and shown on
     * btnTimeFilter.
     */
    private String startDate;
    private String endDate;

    /**
     * Used to delay showing the date picker; it is created in onViewCreated before any action
     * sheet can be opened.
     */
    private Handler handler;

    /**
     * No arguments are stored; the bundle stays empty.
     */
    public static PagerReportStore newInstance() {
        Bundle args = new Bundle();
        PagerReportStore fragment = new PagerReportStore();
        fragment.setArguments(args);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.pager_report_store, container, false);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // The default range is the current month. Calendar months are zero-based, hence the +1.
        // The day runs from getActualMinimum, which is 1, to getActualMaximum, which is 28 to 31;
        // a 30-day month ends on day 30.
        Calendar calendar = Calendar.getInstance();
        startDate = calendar.get(Calendar.YEAR) + "-" + DatePickerDialogFragment.format2LenStr(calendar.get(Calendar.MONTH) + 1) + "-" + DatePickerDialogFragment.format2LenStr(calendar.getActualMinimum(Calendar.DATE));
        endDate = calendar.get(Calendar.YEAR) + "-" + DatePickerDialogFragment.format2LenStr(calendar.get(Calendar.MONTH) + 1) + "-" + DatePickerDialogFragment.format2LenStr(calendar.getActualMaximum(Calendar.DATE));
        request = EnterpriseRequest.getInstance();

        mEnterprises = new ArrayList<>();
        mGroups = new ArrayList<>();

        // The adapter is attached before doGetData so the first response has a list to refresh.
        adapter = new ReportStoreAdapter(mGroups);
        rcData.setAdapter(adapter);
        rcData.setLayoutManager(new LinearLayoutManager(getContext(),LinearLayoutManager.VERTICAL, false));
        rcData.setNestedScrollingEnabled(false);

        // Configures the chart once, with mGroups still empty; entries arrive later through
        // setData.
        initChart(mGroups);

        handler = new Handler();
        request = EnterpriseRequest.getInstance();

        // The first request uses the default month range.
        doGetData();
    }

    /**
     * Opens an action sheet with three choices whose indexes drive onTimeFilter: 0 and 1 pick a
     * whole calendar month, and 2 opens the custom range picker.
     */
    @OnClick(R.id.btnTimeFilter)
    public void onClick() {
        ActionSheet.createBuilder(getContext(), getChildFragmentManager())
                .setCancelButtonTitle(getString(R.string.btn_cancel))
                .setOtherButtonTitles(
                        getString(R.string.item_this_month),
                        getString(R.string.item_last_month),
                        getString(R.string.option_string)
                )
                .setCancelableOnTouchOutside(true)
                .setListener(onTimeFilter)
                .show();
    }

    private ActionSheet.ActionSheetListener onTimeFilter = new ActionSheet.ActionSheetListener() {
                @Override
                public void onDismiss(ActionSheet actionSheet, boolean isCancel) {

                }

                @Override
                public void onOtherButtonClick(ActionSheet actionSheet, int index) {
                    // Adding -index months moves back 0 months for this month and 1 for last
                    // month. Adding to the month keeps a valid day (a day 31 becomes the last day
                    // of a shorter month), and only the year and month are read below.
                    Calendar calendar = Calendar.getInstance();
                    calendar.add(Calendar.MONTH, -index);
                    switch (index) {
                        case 0:
                        case 1:
                            startDate = calendar.get(Calendar.YEAR) + "-" + DatePickerDialogFragment.format2LenStr(calendar.get(Calendar.MONTH) + 1) + "-" + DatePickerDialogFragment.format2LenStr(calendar.getActualMinimum(Calendar.DATE));
                            endDate = calendar.get(Calendar.YEAR) + "-" + DatePickerDialogFragment.format2LenStr(calendar.get(Calendar.MONTH) + 1) + "-" + DatePickerDialogFragment.format2LenStr(calendar.getActualMaximum(Calendar.DATE));
                            doGetData();

                            break;
                        case 2:
                            // The picker is shown 100 ms later through handler, not inside this
                            // callback; onShowTimePicker checks isAdded first because the fragment
                            // may be detached by then.
                            handler.postDelayed(onShowTimePicker, 100);

                            break;
                    }
                }
            };


    /**
     * Shows the range picker as a child dialog, and only while the fragment is still attached.
     */
    private Runnable onShowTimePicker = new Runnable() {
        @Override
        public void run() {
            if (isAdded()) {
                DatePickerDialogFragment.newInstance()
                        .setOnDateChooseListener(onDateChooseListener)
                        .show(getChildFragmentManager(), null);
            }
        }
    };

    /**
     * Shows the overlay and the requested range right away, then asks for "store" data;
     * onEnterpriseStatResult later rewrites the label from the request's own dates.
     */
    private void doGetData() {
        progressbar.setVisibility(View.VISIBLE);
        btnTimeFilter.setText(startDate + " " + getString(R.string.to_strong) + " " + endDate);
        request.getEnterprise(startDate, endDate, "store", onEnterpriseStatResult);
    }

    /**
     * Both callbacks check isAdded because a response can arrive after the fragment is detached,
     * when getString, Toast and view updates should not run.
     */
    private EnterpriseRequest.OnEnterpriseStatResult onEnterpriseStatResult = new EnterpriseRequest.OnEnterpriseStatResult() {
        @Override
        public void onSuccess(List<ReportGroup> groups, List<Enterprise> enterprises) {
            if (isAdded()) {
                // Calling removeAll with the list itself empties it but keeps the same List object
                // that was passed to the adapter and the axis formatters.
                mGroups.removeAll(mGroups);
                mGroups.addAll(groups);
                mEnterprises.removeAll(mEnterprises);
                mEnterprises.addAll(enterprises);
                // Sorting comes before both the adapter refresh and setData, so list rows and bars
                // follow one order.
                Collections.sort(mGroups, ReportGroup.comparator);

                adapter.notifyDataSetChanged();

                // Uses request.getStartDate and getEndDate, which may differ from what doGetData
                // wrote.
                btnTimeFilter.setText(request.getStartDate() + " " + getString(R.string.to_strong) + " " + request.getEndDate());

                // setData runs before setFitBars and animateY so the fit and animation apply to
                // the new entries.
                setData(mGroups);

                mChart.setFitBars(true);

                mChart.animateY(1500);
                mChart.invalidate();

                progressbar.setVisibility(View.GONE);
            }
        }

        // On failure the previous data stays on screen; only a toast is shown and the overlay
        // hidden.
        @Override
        public void onFail(String msg) {
            if (isAdded()) {
                ToastLocal(msg, Toast.LENGTH_SHORT);
                progressbar.setVisibility(View.GONE);
            }
        }
    };

    /**
     * A custom range from the picker replaces both bounds and triggers a new request; the strings
     * are passed on without checks.
     */
    private DatePickerDialogFragment.OnDateChooseListener onDateChooseListener = new DatePickerDialogFragment.OnDateChooseListener() {
        @Override
        public void OnDateChoose(String startDate, String endDate) {
            PagerReportStore.this.startDate = startDate;
            PagerReportStore.this.endDate = endDate;
            doGetData();
        }
    };

    /**
     * Sets up a horizontal bar chart with no description, legend, pinch zoom or grid background.
     * The x axis takes its labels from groups through ReportStoreAxisValueFormatter, and the value
     * axes start at 0 with money formatting.
     */
    private void initChart(List<ReportGroup> groups) {

        mChart.setOnChartValueSelectedListener(this);

        mChart.setDrawBarShadow(false);
        mChart.setDrawValueAboveBar(true);
        mChart.getDescription().setEnabled(false);

        mChart.setMaxVisibleValueCount(100);

        mChart.setPinchZoom(false);
        mChart.setDrawGridBackground(false);

        IAxisValueFormatter serviceValueFormat = new ReportStoreAxisValueFormatter(groups);

        XAxis xl = mChart.getXAxis();
        xl.setPosition(XAxis.XAxisPosition.BOTTOM);
        xl.setDrawAxisLine(true);
        xl.setDrawGridLines(false);
        // Granularity 10 matches spaceForBar in setData, so axis labels fall only on bar positions
        // 0, 10, 20 and so on, one per group.
        xl.setGranularity(10f);
        // Adds one axis unit of space before the first and after the last bar position.
        xl.setSpaceMin(1f);
        xl.setSpaceMax(1f);
        xl.setValueFormatter(serviceValueFormat);

        IAxisValueFormatter moneyIAxisValueFormatter = new MoneyAxisValueFormatter();

        YAxis yl = mChart.getAxisLeft();
        // The left value axis is disabled; the right axis below carries the visible money labels,
        // with three label positions.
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
     * Builds one BarEntry per group at x = i * 10, with the group's total price as height. It
     * either swaps these values into the existing first data set or creates that set on the first
     * call. Value labels and highlighting are then switched off.
     */
    private void setData(List<ReportGroup> groups) {

        // A new formatter is built on the list passed in, replacing the one set in initChart.
        IAxisValueFormatter serviceValueFormat = new ReportStoreAxisValueFormatter(groups);

        XAxis xl = mChart.getXAxis();
        xl.setValueFormatter(serviceValueFormat);

        // Bars 9 wide at 10-unit spacing leave a gap of 1 unit between neighbours.
        float barWidth = 9f;
        float spaceForBar = 10f;

        ArrayList<BarEntry> yVals1 = new ArrayList<BarEntry>();

        AppLog.d("index_chart", groups.size() + " size");

        // For 3 groups max is 2: i=0 puts group 2 at x=0, i=1 puts group 1 at x=10, and i=2 puts
        // group 0 at x=20.
        int max = groups.size() - 1;

        // Entries are added in reverse order so the first group ends up at the top of the horizontal chart
        for (int i = 0; i < groups.size(); i++) {
            yVals1.add(new BarEntry((i) * spaceForBar, groups.get(max - i).getTotalPriceValue()));
        }

        // After the first response the chart already has a data set, so only its values are
        // replaced and the data and chart recompute; the cast relies on set 0 being the BarDataSet
        // made below.
        if (mChart.getData() != null &&
                mChart.getData().getDataSetCount() > 0) {
            BarDataSet set1;
            set1 = (BarDataSet) mChart.getData().getDataSetByIndex(0);
            set1.setValues(yVals1);
            mChart.getData().notifyDataChanged();
            mChart.notifyDataSetChanged();
        } else {
            BarDataSet set1;
            // First-time path; bar width is set on this BarData only, so later calls keep the same
            // width.
            set1 = new BarDataSet(yVals1, "Doanh số cửa hàng");
            set1.setDrawIcons(false);
            set1.setColor(getResources().getColor(R.color.text_pink));

            ArrayList<IBarDataSet> dataSets = new ArrayList<IBarDataSet>();
            dataSets.add(set1);

            BarData data = new BarData(dataSets);
            data.setValueTextSize(10f);
            data.setBarWidth(barWidth);

            mChart.setData(data);
        }

        for (IDataSet set : mChart.getData().getDataSets()) {
            set.setDrawValues(false);
        }

        // Highlighting is turned off on the data after each update.
        if (mChart.getData() != null) {
            mChart.getData().setHighlightEnabled(false);
            mChart.invalidate();
        }
    }

    /**
     * Reused rectangle that getBarBounds fills on each selection, so no new RectF is made per
     * selection.
     */
    protected RectF mOnValueSelectedRectF = new RectF();

    /**
     * Logs the bounds and screen position of the selected bar. The cast to BarEntry holds because
     * setData adds only BarEntry values. The point comes from MPPointF's pool and is handed back
     * with recycleInstance after logging, so it must not be used after that.
     */
    @Override
    public void onValueSelected(Entry e, Highlight h) {
        if (e == null)
            return;

        RectF bounds = mOnValueSelectedRectF;
        mChart.getBarBounds((BarEntry) e, bounds);
        MPPointF position = mChart.getPosition(e, mChart.getData()
                .getDataSetByIndex(h.getDataSetIndex())
                .getAxisDependency());

        Log.i("bounds", bounds.toString());
        Log.i("position", position.toString());

        MPPointF.recycleInstance(position);
    }

    /**
     * Clearing a selection needs no action.
     */
    @Override
    public void onNothingSelected() {

    }
}
