/*
 * Shows a per-service report for a chosen date range as a horizontal bar chart plus a list, both
 * fed from one shared list of ReportService items. onViewCreated sets the range to the current
 * month, wires the list adapter, styles the chart and calls doGetData, which starts a
 * ReportRequest. Its listener refills the shared list, sorts it, refreshes the adapter and
 * rebuilds the bar entries through setData. The time-filter button opens an action sheet that
 * either recomputes this month or last month, or after a short delay opens a date picker whose
 * result goes through the same doGetData path.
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
import com.github.mikephil.charting.listener.OnChartValueSelectedListener;
import com.github.mikephil.charting.utils.MPPointF;
import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.reflect.TypeToken;
import com.elrevan.R;
import com.elrevan.adapter.ReportServiceAdapter;
import com.elrevan.chart.MoneyAxisValueFormatter;
import com.elrevan.chart.ReportAxisValueFormatter;
import com.elrevan.dialog.DatePickerDialogFragment;
import com.elrevan.model.ReportProduct;
import com.elrevan.model.ReportService;
import com.elrevan.request.ReportRequest;
import com.elrevan.utils.AppLog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Collections;
import java.util.List;

/**
 * Registers itself as the chart's selection listener in initChart; the selection callbacks only
 * log bar geometry.
 */
public class PagerReportService extends BaseFragment implements OnChartValueSelectedListener {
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

    private ReportServiceAdapter adapter;
    /**
     * Shared by the adapter and the chart: the adapter holds this same instance, so it is emptied
     * and refilled in place rather than replaced, and setData reads it in its sorted order.
     */
    private List<ReportService> services;
    /**
     * Range bounds as year, month and day joined by hyphens; they are sent with the request and
     * shown on the filter button.
     */
    private String startDate, endDate;

    /**
     * Created in onViewCreated, so it is null until the view exists; its only use is delaying the
     * date picker.
     */
    private Handler handler;

    /**
     * Attaches an empty argument Bundle; the fragment reads no arguments.
     */
    public static PagerReportService newInstance() {
        Bundle bundle = new Bundle();
        PagerReportService pager = new PagerReportService();
        pager.setArguments(bundle);
        return pager;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.pager_report_employee, container, false);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        tvContentHead.setText("Dịch vụ");
        Calendar calendar = Calendar.getInstance();
        // Calendar.MONTH is zero-based, hence the plus one; the day bounds come from the month's
        // actual minimum and maximum, so a 30-day month runs from day 1 to day 30 and a leap-year
        // February ends on day 29.
        startDate = calendar.get(Calendar.YEAR) + "-" + DatePickerDialogFragment.format2LenStr(calendar.get(Calendar.MONTH) + 1)
                + "-" + DatePickerDialogFragment.format2LenStr(calendar.getActualMinimum(Calendar.DAY_OF_MONTH));
        endDate = calendar.get(Calendar.YEAR) + "-" + DatePickerDialogFragment.format2LenStr(calendar.get(Calendar.MONTH) + 1)
                + "-" + DatePickerDialogFragment.format2LenStr(calendar.getActualMaximum(Calendar.DAY_OF_MONTH));

        services = new ArrayList<>();
        adapter = new ReportServiceAdapter(services);
        rcData.setAdapter(adapter);
        rcData.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));
        rcData.setNestedScrollingEnabled(false);

        initChart();
        handler = new Handler();
        doGetData();

    }

    @OnClick(R.id.btnTimeFilter)
    public void onClick() {
        // The button order fixes the indices seen by onTimeFilter: 0 for this month, 1 for last
        // month, 2 for a custom range.
        ActionSheet.createBuilder(getContext(), getChildFragmentManager())
                .setCancelButtonTitle(getString(R.string.btn_cancel))
                .setOtherButtonTitles(getString(R.string.item_this_month),getString(R.string.item_last_month),getString(R.string.option_string))
                .setCancelableOnTouchOutside(true).setListener(onTimeFilter).show();
        
    }

    private ActionSheet.ActionSheetListener onTimeFilter = new ActionSheet.ActionSheetListener() {
        @Override
        public void onDismiss(ActionSheet actionSheet, boolean isCancel) {

        }

        @Override
        public void onOtherButtonClick(ActionSheet actionSheet, int index) {
            Calendar calendar = Calendar.getInstance();
            // Move to the first day so shifting the month does not overflow into the next one
            calendar.set(Calendar.DAY_OF_MONTH, 1);
            // Subtracting the index moves back zero or one month. The lenient Calendar rolls a
            // negative month into the previous year, so index 1 in January gives December of the
            // year before. For index 2 the shift also happens, but its result is not used.
            calendar.set(Calendar.MONTH, calendar.get(Calendar.MONTH) - index);
            switch (index) {
                case 0:
                case 1:
                    // Same month-bounds computation as in onViewCreated, applied to the shifted
                    // month, followed by a reload.
                    startDate = calendar.get(Calendar.YEAR) + "-" + DatePickerDialogFragment.format2LenStr(calendar.get(Calendar.MONTH) + 1)
                            + "-" + DatePickerDialogFragment.format2LenStr(calendar.getActualMinimum(Calendar.DAY_OF_MONTH));
                    endDate = calendar.get(Calendar.YEAR) + "-" + DatePickerDialogFragment.format2LenStr(calendar.get(Calendar.MONTH) + 1)
                            + "-" + DatePickerDialogFragment.format2LenStr(calendar.getActualMaximum(Calendar.DAY_OF_MONTH));
                    doGetData();
                    break;
                case 2:
                    // Posted rather than shown inline. The runnable checks isAdded when it
                    // runs.
                    handler.postDelayed(onShowTimePicker, 100);
                    break;
            }
        }
    };

    /**
     * Runs on the main thread after the delay and shows the picker through this fragment's child
     * fragment manager, so it does nothing if the fragment was detached in the meantime.
     */
    private Runnable onShowTimePicker = new Runnable() {
        @Override
        public void run() {
            if (isAdded()) {
                DatePickerDialogFragment.newInstance()
                        .setOnDateChooseListener(onDateChooseListener).show(getChildFragmentManager(), null);
            }
        }
    };

    /**
     * Shows the progress overlay and labels the button with the range before the asynchronous
     * request. The overlay is hidden again in either listener callback, but only while the
     * fragment is still added.
     */
    private void doGetData() {
        progressbar.setVisibility(View.VISIBLE);
        btnTimeFilter.setText(startDate + " " + getString(R.string.to_strong) + " " + endDate);
        ReportRequest.getReport(ReportRequest.SERVICE, startDate, endDate, onServiceReportListener);
    }

    /**
     * Results can arrive after the fragment is detached, so both callbacks check isAdded before
     * touching views or resources.
     */
    private ReportRequest.OnReportListener<ReportService> onServiceReportListener = new ReportRequest.OnReportListener<ReportService>() {
        @Override
        public void onSuccess(List<ReportService> objects) {
            if (isAdded()) {
                // Round-trips the received list through a Gson JSON tree to rebuild it as a new
                // ReportService array.
                Gson gson = new Gson();
                JsonElement element = gson.toJsonTree(objects, new TypeToken<List<ReportProduct>>() {}.getType());
                ReportService[] array = gson.fromJson(element, ReportService[].class);

                // Removing all of its own elements empties the list while keeping the instance the
                // adapter holds.
                services.removeAll(services);
                services.addAll(Arrays.asList(array));
                // The sort with ReportService.comparator comes before both the adapter refresh and
                // the chart build, so the list and the bars use the same order.
                Collections.sort(services, ReportService.comparator);
                adapter.notifyDataSetChanged();
                // Must follow the sort and list update. The chart entries are built from the
                // current contents of services.
                setData();
                // Repeats the bar fitting and entrance animation from initChart for each newly
                // loaded result.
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

    /**
     * A custom range replaces both bounds with the picker's strings exactly as given, then
     * reloads.
     */
    private DatePickerDialogFragment.OnDateChooseListener onDateChooseListener = new DatePickerDialogFragment.OnDateChooseListener() {
        @Override
        public void OnDateChoose(String dateStart, String dateEnd) {
            startDate = dateStart;
            endDate = dateEnd;
            doGetData();
        }
    };

    // CHART VIEW
    private void initChart() {
        // Runs once at view creation; later, setData replaces only the x-axis formatter and the
        // bar data.
        mChart.setOnChartValueSelectedListener(this);
        mChart.setDrawBarShadow(false);
        mChart.setDrawValueAboveBar(true);
        mChart.getDescription().setEnabled(false);
        mChart.setMaxVisibleValueCount(100);
        mChart.setPinchZoom(false);
        mChart.setDrawGridBackground(false);

        // services is still empty here, so this formatter is built with size 0. setData installs
        // a fresh one sized to the loaded list.
        IAxisValueFormatter serviceValueFormat = new ReportAxisValueFormatter(services.size());

        XAxis xl = mChart.getXAxis();
        xl.setPosition(XAxis.XAxisPosition.BOTTOM);
        xl.setDrawAxisLine(true);
        xl.setDrawGridLines(false);
        // A granularity of 10 matches the 10-unit spacing setData puts between bars, so axis steps
        // line up one per bar. The min and max spaces add one unit of padding beyond the first and
        // last bar positions.
        xl.setGranularity(10f);
        xl.setSpaceMin(1f);
        xl.setSpaceMax(1f);
        xl.setValueFormatter(serviceValueFormat);

        IAxisValueFormatter moneyIAxisValueFormatter = new MoneyAxisValueFormatter();

        YAxis yl = mChart.getAxisLeft();
        // The left axis is disabled, so only the right axis shows money labels; both axes start at
        // zero, so bars grow from a zero baseline.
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
     * Rebuilds the bar entries from services. The x-axis formatter is replaced first so that it is
     * sized to the current item count.
     */
    private void setData() {
        IAxisValueFormatter serviceValueFormat = new ReportAxisValueFormatter(services.size());
        XAxis xl = mChart.getXAxis();
        xl.setValueFormatter(serviceValueFormat);
        // Bars sit 10 units apart and are 9 units wide, which leaves a 1-unit gap between
        // neighbours.
        float barWidth = 9f;
        float spaceForBar = 10f;
        ArrayList<BarEntry> yVals1 = new ArrayList<>();
        AppLog.d("index_chart", services.size()+" size");
        int max = services.size() - 1;
        for (int i = 0; i < services.size(); i++) {
            // Order is reversed: with 3 services, x positions 0, 10 and 20 hold items 2, 1 and 0,
            // so the first sorted item gets the highest x. An empty list yields no entries.
            yVals1.add(new BarEntry(i * spaceForBar, services.get(max - i).getTotalValue()));
        }

        BarDataSet set1;

        // After the first load, the existing data set is reused: its values are replaced, and both
        // the data and the chart are notified so the axis ranges are recomputed. On the first
        // load, a new set is built with colour, text size and bar width.
        if (mChart.getData() != null && mChart.getData().getDataSetCount() > 0) {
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
        // Applied on both paths, so value labels stay hidden even though drawValueAboveBar is set.
        for (IBarDataSet set : mChart.getData().getDataSets())
            set.setDrawValues(false);

        if (mChart.getData() != null) {
            // Highlighting is turned off on the data, so taps do not mark bars.
            mChart.getData().setHighlightEnabled(false);
            mChart.invalidate();
        }
    }

    @Override
    public void onValueSelected(Entry e, Highlight h) {
        if (e == null)
            return;

        // Reuses one RectF field instead of allocating one per selection; getBarBounds fills it in
        // place.
        RectF bounds = mOnValueSelectedRectF;
        mChart.getBarBounds((BarEntry) e, bounds);
        MPPointF position = mChart.getPosition(e, mChart.getData()
                .getDataSetByIndex(h.getDataSetIndex()).getAxisDependency());

        Log.i("bounds", bounds.toString());
        Log.i("position", position.toString());
        // The MPPointF comes from the library's object pool and is returned to it after logging.
        MPPointF.recycleInstance(position);
    }

    protected RectF mOnValueSelectedRectF = new RectF();

    @Override
    public void onNothingSelected() {

    }
}
