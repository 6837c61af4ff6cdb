/*
 * Shows a card report for a chosen date range as a horizontal bar chart and a list, both fed from
 * one shared list of ReportCard. onViewCreated sets the range to the current month, gives the
 * adapter the shared list, sets up the chart and requests data. The time filter sheet either sets
 * this or last month, or opens a date picker, and each path ends in doGetData. doGetData sends the
 * request. The success callback refills the shared list in place, sorts it, notifies the adapter
 * and rebuilds the chart. Both callbacks do nothing once the fragment is no longer added.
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
import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.reflect.TypeToken;
import com.elrevan.R;
import com.elrevan.adapter.ReportCardAdapter;
import com.elrevan.chart.MoneyAxisValueFormatter;
import com.elrevan.chart.ReportAxisValueFormatter;
import com.elrevan.dialog.DatePickerDialogFragment;
import com.elrevan.model.ReportCard;
import com.elrevan.model.ReportProduct;
import com.elrevan.request.EmployeeRequest;
import com.elrevan.request.ReportRequest;
import com.elrevan.utils.AppLog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Collections;
import java.util.List;

/**
 * Registered as the chart's value selection listener in initChart, and the selection callback only
 * logs where the chosen bar sits.
 */
public class PagerReportCard extends BaseFragment implements OnChartValueSelectedListener {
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
     * Range sent with each request and shown on the filter button, built as year, month and day
     * joined by hyphens, with month and day passed through format2LenStr.
     */
    private String startDate, endDate;
    /**
     * The adapter keeps this same list instance, so loads clear and refill it rather than
     * assigning a new list, which would leave the adapter showing the old one.
     */
    private List<ReportCard> cards;
    private ReportCardAdapter adapter;
    private Handler handler;
    private EmployeeRequest request;

    /**
     * onDismiss does nothing, so cancelling the sheet keeps the current range and data.
     */
    private ActionSheet.ActionSheetListener onTimeFilter = new ActionSheet.ActionSheetListener() {
        @Override
        public void onDismiss(ActionSheet actionSheet, boolean isCancel) {
        }

        @Override
        public void onOtherButtonClick(ActionSheet actionSheet, int index) {
            // index 0 = this month, 1 = last month, 2 = custom range
            Calendar calendar = Calendar.getInstance();
            // from the first day, so that going back a month never overflows into this one (31 March)
            calendar.set(Calendar.DAY_OF_MONTH, 1);
            // The lenient Calendar normalises a negative month: in January with index 1, MONTH
            // becomes -1 and resolves to December of the previous year. For index 2 the shifted
            // date is computed but never read.
            calendar.set(Calendar.MONTH, calendar.get(Calendar.MONTH) - index);
            switch (index) {
                case 0:
                case 1:
                    // getActualMaximum follows the month's real length, so February gives 28, or
                    // 29 in a leap year, and a thirty-day month gives 30.
                    startDate = calendar.get(Calendar.YEAR) + "-" + DatePickerDialogFragment.format2LenStr(calendar.get(Calendar.MONTH) + 1) + "-" + DatePickerDialogFragment.format2LenStr(calendar.getActualMinimum(Calendar.DATE));
                    endDate = calendar.get(Calendar.YEAR) + "-" + DatePickerDialogFragment.format2LenStr(calendar.get(Calendar.MONTH) + 1) + "-" + DatePickerDialogFragment.format2LenStr(calendar.getActualMaximum(Calendar.DATE));
                    doGetData();
                    break;
                case 2:
                    // The picker is posted rather than shown inline, so isAdded is checked when
                    // it actually runs.
                    handler.postDelayed(onShowTimePicker, 100);
                    break;
            }
        }
    };
    /**
     * Runs after a 100 ms delay on the handler, and only shows the date picker if the fragment is
     * still attached by then.
     */
    private Runnable onShowTimePicker = new Runnable() {
        @Override
        public void run() {
            if (isAdded())
                DatePickerDialogFragment.newInstance().setOnDateChooseListener(onDateChooseListener).show(getChildFragmentManager(), null);
        }
    };

    /**
     * The arguments Bundle is empty, and no code here reads arguments.
     */
    public static PagerReportCard newInstance() {
        Bundle args = new Bundle();
        PagerReportCard fragment = new PagerReportCard();
        fragment.setArguments(args);
        return fragment;
    }

    private ReportRequest.OnReportListener<ReportCard> onCardReportListener = new ReportRequest.OnReportListener<ReportCard>() {
        @Override
        public void onSuccess(List<ReportCard> cards) {
            if (isAdded()) {
                // Turns the received list into a JSON tree and back into a ReportCard array, so
                // the stored items are new objects built by Gson rather than the ones passed in.
                Gson gson = new Gson();
                JsonElement element = gson.toJsonTree(cards, new TypeToken<List<ReportProduct>>() {
                }.getType());
                // Removing the list from itself empties it while keeping the instance the adapter
                // holds.
                PagerReportCard.this.cards.removeAll(PagerReportCard.this.cards);
                PagerReportCard.this.cards.addAll(Arrays.asList(gson.fromJson(element, ReportCard[].class)));
                // Sorting before both the adapter notify and setData keeps the list and the chart
                // in the same order.
                Collections.sort(PagerReportCard.this.cards, ReportCard.comparator);
                adapter.notifyDataSetChanged();
                setData();
                // Each successful load refits the bars and replays the 1.5 second grow animation.
                mChart.setFitBars(true);
                mChart.animateY(1500);
                mChart.invalidate();
                progressbar.setVisibility(View.GONE);
            }
        }

        @Override
        public void onFail(String msg) {
            // On failure the previous cards, list and chart stay as they were, and only the
            // message and hidden progress change.
            if (isAdded()) {
                ToastLocal(msg, Toast.LENGTH_SHORT);
                progressbar.setVisibility(View.GONE);
            }
        }
    };
    /**
     * Takes the picked range as given and reloads at once. Nothing here checks that the start
     * comes before the end.
     */
    private DatePickerDialogFragment.OnDateChooseListener onDateChooseListener = new DatePickerDialogFragment.OnDateChooseListener() {
        @Override
        public void OnDateChoose(String startDate, String endDate) {
            PagerReportCard.this.startDate = startDate;
            PagerReportCard.this.endDate = endDate;
            doGetData();
        }
    };

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.pager_report_employee, container, false);
        // Fills every @BindView field and the filter button's click hook, so no view may be
        // touched before this call.
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        tvContentHead.setText("Thẻ");

        Calendar calendar = Calendar.getInstance();
        // Starting range is the current month, using the same formula as the "this month" choice.
        startDate = calendar.get(Calendar.YEAR) + "-" + DatePickerDialogFragment.format2LenStr(calendar.get(Calendar.MONTH) + 1) + "-" + DatePickerDialogFragment.format2LenStr(calendar.getActualMinimum(Calendar.DATE));
        endDate = calendar.get(Calendar.YEAR) + "-" + DatePickerDialogFragment.format2LenStr(calendar.get(Calendar.MONTH) + 1) + "-" + DatePickerDialogFragment.format2LenStr(calendar.getActualMaximum(Calendar.DATE));
        // The list must exist before initChart, because initChart reads cards.size(). At this
        // point the size is always 0.
        cards = new ArrayList<>();
        adapter = new ReportCardAdapter(cards);
        rcData.setAdapter(adapter);
        rcData.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));
        // With nested scrolling off, the list moves with its enclosing scrolling parent instead of
        // scrolling on its own.
        rcData.setNestedScrollingEnabled(false);
        initChart();
        // Created on the main thread during onViewCreated, so the posted date picker runnable also
        // runs on the main thread.
        handler = new Handler();
        request = EmployeeRequest.getInstance();
        doGetData();
    }

    @OnClick(R.id.btnTimeFilter)
    public void onClick() {
        // The three buttons are listed in the order that onTimeFilter reads as indexes 0, 1 and 2.
        ActionSheet.createBuilder(getContext(), getChildFragmentManager())
                .setCancelButtonTitle(getString(R.string.btn_cancel))
                .setOtherButtonTitles(getString(R.string.item_this_month), getString(R.string.item_last_month), getString(R.string.option_string))
                .setCancelableOnTouchOutside(true).setListener(onTimeFilter).show();
    }


    /**
     * Every call starts a new request with the same listener. If calls overlap, the response that
     * arrives last decides what is shown.
     */
    private void doGetData() {
        progressbar.setVisibility(View.VISIBLE);
        // The button label reads start, the to_strong string, then end, so it always matches the
        // range being requested.
        btnTimeFilter.setText(startDate + " " + getString(R.string.to_strong) + " " + endDate);
        ReportRequest.getReport(ReportRequest.CARD, startDate, endDate, onCardReportListener);
    }

    /**
     * One-time chart setup done before any data exists. setData later replaces only the X axis
     * formatter and the data.
     */
    private void initChart() {
        mChart.setOnChartValueSelectedListener(this);
        mChart.setDrawBarShadow(false);
        mChart.setDrawValueAboveBar(true);
        mChart.getDescription().setEnabled(false);
        mChart.setMaxVisibleValueCount(100);
        mChart.setPinchZoom(false);
        mChart.setDrawGridBackground(false);
        // Built for zero records at this point, then replaced in setData with one sized to the
        // loaded list.
        IAxisValueFormatter serviceValueFormat = new ReportAxisValueFormatter(cards.size());
        XAxis xl = mChart.getXAxis();
        xl.setPosition(XAxis.XAxisPosition.BOTTOM);
        xl.setDrawAxisLine(true);
        xl.setDrawGridLines(false);
        // A granularity of 10 matches the 10-unit bar spacing in setData, so at most one label
        // falls on each bar. The 1-unit space at both ends keeps the first and last bars off the
        // edges.
        xl.setGranularity(10f);
        xl.setSpaceMin(1f);
        xl.setSpaceMax(1f);
        xl.setValueFormatter(serviceValueFormat);
        IAxisValueFormatter moneyIAxisValueFormatter = new MoneyAxisValueFormatter();
        YAxis yl = mChart.getAxisLeft();
        // With the left axis disabled, the right axis carries the money labels. Both axes start at
        // 0.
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

    private void setData() {
        // The formatter is rebuilt with the current count on each load, because the count can
        // change between ranges.
        IAxisValueFormatter serviceValueFormat = new ReportAxisValueFormatter(cards.size());
        XAxis xl = mChart.getXAxis();
        xl.setValueFormatter(serviceValueFormat);
        // A width of 9 on a 10-unit step leaves a 1-unit gap between bars. For example, 3 records
        // give x = 0, 10 and 20, and the bar at x = 20 is cards.get(0).
        float barWidth = 9f;
        float spaceForBar = 10f;
        ArrayList<BarEntry> yVals1 = new ArrayList<>();
        AppLog.d("index_chart", cards.size() + " size");
        // For an empty list max is -1 and the loop does not run, so the chart gets an empty entry
        // list.
        int max = cards.size()-1;

        // entries are added in reverse so the first item ends up at the top of the horizontal chart
        for (int i = 0; i < cards.size(); i++) {
            yVals1.add(new BarEntry(i * spaceForBar,
                    cards.get(max -i).getTotalValue()));
        }
        BarDataSet set1;

        // The first load creates the data set. Later loads only swap its entries and notify the
        // data and the chart, so the colour and bar width set here are kept.
        if (mChart.getData() != null &&
                mChart.getData().getDataSetCount() > 0) {
            set1 = (BarDataSet) mChart.getData().getDataSetByIndex(0);
            set1.setValues(yVals1);
            mChart.getData().notifyDataChanged();
            mChart.notifyDataSetChanged();
        } else {
            // This label is never shown, because initChart disables the legend.
            set1 = new BarDataSet(yVals1, "Doanh số nhân viên");
            set1.setDrawIcons(false);
            set1.setColor(getResources().getColor(R.color.text_pink));
            ArrayList<IBarDataSet> dataSets = new ArrayList<>();
            dataSets.add(set1);

            BarData data = new BarData(dataSets);
            data.setValueTextSize(10f);
            // The width is set only when the data is first created. Reused data keeps the width of
            // 9.
            data.setBarWidth(barWidth);
            mChart.setData(data);
        }
        // Value text is turned off on every set after each load, whichever branch ran.
        for (IDataSet set : mChart.getData().getDataSets())
            set.setDrawValues(false);

        if (mChart.getData() != null) {
            // Highlighting is turned off, so tapping a bar leaves no highlight on the chart.
            mChart.getData().setHighlightEnabled(false);
            mChart.invalidate();
        }
    }

    @Override
    public void onValueSelected(Entry e, Highlight h) {
        // Logs only, and does nothing when there is no entry. It reads the bar's rectangle into
        // the reused field and the entry's pixel position for the data set's axis.
        if (e == null)
            return;

        RectF bounds = mOnValueSelectedRectF;
        mChart.getBarBounds((BarEntry) e, bounds);
        MPPointF position = mChart.getPosition(e, mChart.getData().
                getDataSetByIndex(h.getDataSetIndex()).getAxisDependency());

        Log.i("bounds", bounds.toString());
        Log.i("position", position.toString());
        // The position comes from MPPointF's pool and is handed back once logged.
        MPPointF.recycleInstance(position);
    }

    /**
     * Reused on each selection, so getBarBounds overwrites it instead of allocating a new
     * rectangle.
     */
    protected RectF mOnValueSelectedRectF = new RectF();


    @Override
    public void onNothingSelected() {
    }
}
