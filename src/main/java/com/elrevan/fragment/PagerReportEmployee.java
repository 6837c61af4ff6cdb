/*
 * Shows a per-employee report for a date range as both a list and a horizontal bar chart.
 * onViewCreated sets the range to the current month, hands one shared employees list to the list
 * adapter and the chart, and calls doGetData. The time-filter action sheet either picks this month
 * or last month directly, or opens a date picker after a short delay, and each of these paths ends
 * in doGetData, which sends startDate and endDate to EmployeeRequest. The success callback refills
 * the shared list in place, sorts it, and then refreshes both the adapter and the chart through
 * setData.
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
import com.elrevan.adapter.ReportEmployeeAdapter;
import com.elrevan.chart.MoneyAxisValueFormatter;
import com.elrevan.chart.ReportEmployeeAxisValueFormatter;
import com.elrevan.dialog.DatePickerDialogFragment;
import com.elrevan.model.ReportEmployee;
import com.elrevan.request.EmployeeRequest;
import com.elrevan.utils.AppLog;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.List;

/**
 * Registers itself as the chart's value-selection listener in initChart.
 */
public class PagerReportEmployee extends BaseFragment implements OnChartValueSelectedListener {
    /**
     * Range bounds as year-month-day strings, built from Calendar fields or taken unchanged from
     * the date picker; doGetData sends them as they are and also shows them on btnTimeFilter.
     */
    private String startDate;
    private String endDate;

    /**
     * The argument Bundle stays empty, and nothing in the fragment reads it.
     */
    public static PagerReportEmployee newInstance() {
        Bundle args = new Bundle();
        PagerReportEmployee fragment = new PagerReportEmployee();
        fragment.setArguments(args);
        return fragment;
    }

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

    @OnClick(R.id.btnTimeFilter)
    public void onClick() {
        // The title order (this month, last month, custom) is the index that onTimeFilter switches
        // on, so reordering the titles changes which range each option picks.
        ActionSheet.createBuilder(getContext(), getChildFragmentManager()).setCancelButtonTitle(getString(R.string.btn_cancel))
                .setOtherButtonTitles(getString(R.string.item_this_month), getString(R.string.item_last_month), getString(R.string.option_string))
                .setCancelableOnTouchOutside(true).setListener(onTimeFilter).show();
    }

    /**
     * The adapter holds this same instance, so onSuccess changes its contents in place instead of
     * assigning a new list.
     */
    private List<ReportEmployee> employees;

    private ReportEmployeeAdapter adapter;

    private EmployeeRequest request;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.pager_report_employee, container, false);
        ButterKnife.bind(this, view);
        return view;
    }

    private Handler handler;

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        Calendar calendar = Calendar.getInstance();
        // Calendar.MONTH is zero-based, hence the +1. The start day comes from getActualMinimum
        // (1) and the end day from getActualMaximum (for example 28 in a non-leap February), so
        // the range covers the whole current month.
        startDate =(calendar.get(Calendar.YEAR) + "-" + DatePickerDialogFragment.format2LenStr(calendar.get(Calendar.MONTH)+1)
                + "-" + DatePickerDialogFragment.format2LenStr(calendar.getActualMinimum(Calendar.DATE)));
        endDate = ((calendar.get(Calendar.YEAR) + "-" + DatePickerDialogFragment.format2LenStr(calendar.get(Calendar.MONTH)+1)
                + "-" + DatePickerDialogFragment.format2LenStr(calendar.getActualMaximum(Calendar.DATE))));
        // The list must exist before the adapter and initChart, which both receive this instance.
        // handler and request must be set before doGetData runs and before any filter click uses
        // them.
        employees = new ArrayList<>();
        adapter = new ReportEmployeeAdapter(employees);
        rcData.setAdapter(adapter);
        rcData.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));
        rcData.setNestedScrollingEnabled(false);
        initChart(employees);
        handler = new Handler();
        request = EmployeeRequest.getInstance();
        doGetData();
    }

    private ActionSheet.ActionSheetListener onTimeFilter = new ActionSheet.ActionSheetListener() {
        @Override
        public void onDismiss(ActionSheet actionSheet, boolean isCancel) {
        }

        @Override
        public void onOtherButtonClick(ActionSheet actionSheet, int index) {
            Calendar calendar = Calendar.getInstance();
            // The index doubles as the number of months to go back: 0 keeps the current month and
            // 1 moves to the previous one, rolling into the prior year when the current month is
            // January.
            calendar.add(Calendar.MONTH, -index);
            switch (index) {
                // Case 0 falls through into case 1, so both options share the range computation on
                // the already-shifted calendar.
                case 0:
                    // thang nay
                case 1: {
                    // thang trc
                    startDate =(calendar.get(Calendar.YEAR) + "-" + DatePickerDialogFragment.format2LenStr(calendar.get(Calendar.MONTH)+1)
                            + "-" + DatePickerDialogFragment.format2LenStr(calendar.getActualMinimum(Calendar.DATE)));
                    endDate = ((calendar.get(Calendar.YEAR) + "-" + DatePickerDialogFragment.format2LenStr(calendar.get(Calendar.MONTH)+1)
                            + "-" + DatePickerDialogFragment.format2LenStr(calendar.getActualMaximum(Calendar.DATE))));
                    doGetData();
                    break;
                }
                case 2: {
                    // tuy chon
                    handler.postDelayed(onShowTimePicker, 100);
                    break;
                }
            }

        }
    };

    private Runnable onShowTimePicker = new Runnable() {
        @Override
        public void run() {
            // Skips showing the picker if the fragment was detached during the delay.
            if (isAdded())
                DatePickerDialogFragment
                        .newInstance()
                        .setOnDateChooseListener(onDateChooseListener)
                        .show(getChildFragmentManager(), null);
        }
    };


    private EmployeeRequest.OnEmployeeReportListener onEmployeeReportListener = new EmployeeRequest.OnEmployeeReportListener() {
        @Override
        public void onSuccess(List<ReportEmployee> employees) {
            // Results can arrive after the fragment is detached; in that case no view is touched.
            if (isAdded()) {
                // Removing the list from itself empties it while keeping the instance the adapter
                // holds.
                PagerReportEmployee.this.employees.removeAll(PagerReportEmployee.this.employees);
                PagerReportEmployee.this.employees.addAll(employees);
                // Sorting happens before both the adapter refresh and setData, so the list rows
                // and the bars follow the same order.
                Collections.sort(PagerReportEmployee.this.employees, ReportEmployee.comparator);
                adapter.notifyDataSetChanged();
                setData(PagerReportEmployee.this.employees);
                mChart.setFitBars(true);
                // Replays the 1.5-second bar animation on every successful load.
                mChart.animateY(1500);
                mChart.invalidate();
                progressbar.setVisibility(View.GONE);
            }
        }

        @Override
        public void onFail(String msg) {
            if (isAdded()) {
                // ToastLocal shows the request's failure message. The earlier rows and bars stay
                // as they were.
                ToastLocal(msg, Toast.LENGTH_SHORT);
                progressbar.setVisibility(View.GONE);
            }

        }
    };

    private DatePickerDialogFragment.OnDateChooseListener onDateChooseListener = new DatePickerDialogFragment.OnDateChooseListener() {
        @Override
        public void OnDateChoose(String startDate, String endDate) {
            // The picker's strings replace the range with no reformatting.
            PagerReportEmployee.this.startDate = startDate;
            PagerReportEmployee.this.endDate = endDate;
            doGetData();
        }
    };

    private void doGetData() {
        // Only the listener callbacks hide this again, and only while the fragment is added.
        progressbar.setVisibility(View.VISIBLE);
        btnTimeFilter.setText(startDate + " " + getString(R.string.to_strong) + " " + endDate);
        request.getEmployeeReport(startDate,endDate,onEmployeeReportListener);
    }

    /**
     * One-time chart styling done before any data arrives; setData later installs a new x-axis
     * formatter.
     */
    private void initChart(List<ReportEmployee> employees) {

        mChart.setOnChartValueSelectedListener(this);

        mChart.setDrawBarShadow(false);
        mChart.setDrawValueAboveBar(true);

        mChart.getDescription().setEnabled(false);

        // Value labels are drawn only while fewer than 100 entries are visible, and setData turns
        // them off for every dataset anyway.
        mChart.setMaxVisibleValueCount(100);
        mChart.setPinchZoom(false);

        mChart.setDrawGridBackground(false);


        IAxisValueFormatter serviceValueFormat = new ReportEmployeeAxisValueFormatter(employees);

        XAxis xl = mChart.getXAxis();
        xl.setPosition(XAxis.XAxisPosition.BOTTOM);
        xl.setDrawAxisLine(true);
        xl.setDrawGridLines(false);
        // A granularity of 10 matches spaceForBar in setData, so x labels fall at bar positions 0,
        // 10, 20 and so on.
        xl.setGranularity(10f);
        // Adds one unit of padding before the first bar and after the last.
        xl.setSpaceMin(1f);
        xl.setSpaceMax(1f);
        xl.setValueFormatter(serviceValueFormat);

        IAxisValueFormatter moneyIAxisValueFormatter = new MoneyAxisValueFormatter();

        YAxis yl = mChart.getAxisLeft();
        // The left axis is hidden, so money labels appear only on the right axis. Both axes start
        // at 0, so every bar grows from the axis line.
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
        mChart.getLegend().setEnabled(false);

    }

    private void setData(List<ReportEmployee> employees) {
        // A new formatter is built over the list passed in, so labels follow the current sort
        // order.
        IAxisValueFormatter serviceValueFormat = new ReportEmployeeAxisValueFormatter(employees);
        XAxis xl = mChart.getXAxis();

        xl.setValueFormatter(serviceValueFormat);

        // Bars are 9 units wide on a 10-unit spacing, which leaves a 1-unit gap between
        // neighbours.
        final float barWidth = 9f / 1f;
        final float spaceForBar = 10f / 1f;

        ArrayList<BarEntry> yVals1 = new ArrayList<>();

        AppLog.d("index_chart", employees.size() + " size");
        // Entries are reversed: with 3 employees, max is 2, so employee 2 sits at x=0 and employee
        // 0 at x=20. An empty list adds no entries.
        int max = employees.size() - 1;
        for (int i = 0; i < employees.size(); i++) {
            yVals1.add(new BarEntry(
                    i * spaceForBar,
                    employees.get(max-i).getTotalValue()));
        }

        BarDataSet set1;

        // When the chart already has a dataset, only its values are swapped, and both the data and
        // the chart are notified so the axis ranges recompute. Otherwise the dataset and BarData
        // are built for the first time.
        if (mChart.getData() != null &&
                mChart.getData().getDataSetCount() > 0) {
            set1 = (BarDataSet) mChart.getData().getDataSetByIndex(0);
            set1.setValues(yVals1);
            mChart.getData().notifyDataChanged();
            mChart.notifyDataSetChanged();

        } else {
            // The label never shows because initChart disables the legend.
            set1 = new BarDataSet(yVals1, "Doanh s\u1ed1 nh\u00e2n vi\u00ean");

            set1.setDrawIcons(false);
            set1.setColor(getResources().getColor(R.color.text_pink));

            ArrayList<IBarDataSet> dataSets = new ArrayList<>();
            dataSets.add(set1);

            BarData data = new BarData(dataSets);
            data.setValueTextSize(10f);
            data.setBarWidth(barWidth);

            mChart.setData(data);
        }

        // Hide value labels on the bars
        for (IDataSet set : mChart.getData().getDataSets())
            set.setDrawValues(false);


        if (mChart.getData() != null) {
            // Turns off highlighting for every dataset in the chart.
            mChart.getData().setHighlightEnabled(false);
            mChart.invalidate();
        }
    }

    @Override
    public void onValueSelected(Entry e, Highlight h) {

        if (e == null)
            return;

        // Fills the reused RectF with the tapped bar's bounds and gets the bar's pixel position on
        // its dataset's axis; both values are only logged.
        RectF bounds = mOnValueSelectedRectF;
        mChart.getBarBounds((BarEntry) e, bounds);
        MPPointF position = mChart.getPosition(e, mChart.getData().getDataSetByIndex(h.getDataSetIndex()).getAxisDependency());

        Log.i("bounds", bounds.toString());
        Log.i("position", position.toString());

        // Returns the MPPointF obtained from getPosition to the library's pool.
        MPPointF.recycleInstance(position);
    }

    protected RectF mOnValueSelectedRectF = new RectF();

    @Override
    public void onNothingSelected() {

    }
}
