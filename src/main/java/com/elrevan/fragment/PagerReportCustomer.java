/*
 * Displays a customer sales report for a chosen date range, both as a list and as a horizontal bar
 * chart. onViewCreated sets the range to the current month, builds the list adapter and chart,
 * then calls doGetData. Later, the time-filter action sheet or the date picker replaces startDate
 * and endDate and calls doGetData again. Results arrive through onCustomerReportListener, which
 * refills the customers list in place, notifies the adapter and rebuilds the chart data in
 * setData. The callbacks never reassign the customers list, so the adapter and the chart code keep
 * reading the same list object.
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
import com.elrevan.adapter.ReportCustomerAdapter;
import com.elrevan.chart.MoneyAxisValueFormatter;
import com.elrevan.chart.ReportAxisValueFormatter;
import com.elrevan.dialog.DatePickerDialogFragment;
import com.elrevan.model.ReportCustomer;
import com.elrevan.model.ReportProduct;
import com.elrevan.request.EmployeeRequest;
import com.elrevan.request.ReportRequest;
import com.elrevan.utils.AppLog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Collections;
import java.util.List;

public class PagerReportCustomer extends BaseFragment implements OnChartValueSelectedListener {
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
     * Range bounds sent with the report request and shown on the filter button, built as
     * year-month-day strings from Calendar fields.
     */
    private String startDate, endDate;
    private ReportCustomerAdapter adapter;
    /**
     * Backing list of the adapter, ordered by ReportCustomer.comparator after each successful
     * load.
     */
    private List<ReportCustomer> customers;
    private EmployeeRequest request;
    /**
     * Created in onViewCreated and used to post the date picker after the action sheet callback
     * has returned.
     */
    private Handler handler;
    /**
     * Handles the choices offered in onClick: index 0 and 1 pick this month or last month, and
     * index 2 opens a custom range picker. Dismissing or cancelling does nothing.
     */
    private ActionSheet.ActionSheetListener onTimeFilter = new ActionSheet.ActionSheetListener() {
        @Override
        public void onDismiss(ActionSheet actionSheet, boolean isCancel) {

        }

        @Override
        public void onOtherButtonClick(ActionSheet actionSheet, int index) {
            Calendar calendar = Calendar.getInstance();
            // Going back by the button index picks the month: index 0 keeps the current month and
            // index 1 moves back one. Calendar carries the year over, so choosing last month in
            // January gives December of the previous year.
            calendar.add(Calendar.MONTH, -index);
            switch (index) {
                case 0:
                case 1:
                    // Start is the first day and end the last day of that month; getActualMaximum
                    // makes a 28-, 30- or 31-day month end on its real last day. Calendar months
                    // are 0-based, hence the +1.
                    startDate = calendar.get(Calendar.YEAR) + "-" + DatePickerDialogFragment.format2LenStr(calendar.get(Calendar.MONTH) + 1) + "-" + DatePickerDialogFragment.format2LenStr(calendar.getActualMinimum(Calendar.DAY_OF_MONTH));
                    endDate = calendar.get(Calendar.YEAR) + "-" + DatePickerDialogFragment.format2LenStr(calendar.get(Calendar.MONTH) + 1) + "-" + DatePickerDialogFragment.format2LenStr(calendar.getActualMaximum(Calendar.DAY_OF_MONTH));
                    doGetData();
                    break;
                case 2:
                    // The picker is shown from a delayed runnable rather than inside this
                    // callback. The runnable checks isAdded because the fragment may have left its
                    // activity by the time it runs.
                    handler.postDelayed(onShowTimePicker, 100);
                    break;
            }
        }
    };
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
     * Receives report results. Both branches check isAdded because the request may finish after
     * the fragment has detached, when views and getResources are no longer usable.
     */
    private ReportRequest.OnReportListener<ReportCustomer> onCustomerReportListener = new ReportRequest.OnReportListener<ReportCustomer>() {
        @Override
        public void onSuccess(List<ReportCustomer> customers) {
            if (isAdded()) {
                // The received list is turned into a JSON tree and parsed back as a ReportCustomer
                // array, so the stored entries are freshly built ReportCustomer objects.
                Gson gson = new Gson();
                JsonElement element = gson.toJsonTree(customers, new TypeToken<List<ReportProduct>>() {
                }.getType());
                // Clears and refills the same list instance because the adapter holds this
                // reference; assigning a new list would leave the adapter showing the old rows.
                PagerReportCustomer.this.customers.removeAll(PagerReportCustomer.this.customers);
                PagerReportCustomer.this.customers.addAll(Arrays.asList(gson.fromJson(element, ReportCustomer[].class)));
                // Sorting happens before both the adapter refresh and setData, so list rows and
                // chart bars follow the same order.
                Collections.sort(PagerReportCustomer.this.customers, ReportCustomer.comparator);
                adapter.notifyDataSetChanged();
                setData();
                mChart.setFitBars(true);
                mChart.animateY(1500);
                mChart.invalidate();
                progressbar.setVisibility(View.GONE);
            }
        }

        @Override
        public void onFail(String msg) {
            // On failure the previous data stays on screen; only the message is shown and the
            // spinner is hidden.
            if (isAdded()) {
                ToastLocal(msg, Toast.LENGTH_SHORT);
                progressbar.setVisibility(View.GONE);
            }
        }
    };
    /**
     * Takes the custom range from the picker as given and requests a new report for it.
     */
    private DatePickerDialogFragment.OnDateChooseListener onDateChooseListener = new DatePickerDialogFragment.OnDateChooseListener() {
        @Override
        public void OnDateChoose(String startDate, String endDate) {
            PagerReportCustomer.this.startDate = startDate;
            PagerReportCustomer.this.endDate = endDate;
            doGetData();
        }
    };

    public static PagerReportCustomer newInstance() {
        Bundle args = new Bundle();
        PagerReportCustomer fragment = new PagerReportCustomer();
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
        tvContentHead.setText("Khách hàng");
        Calendar calendar = Calendar.getInstance();
        // The default range is the whole current month, in the same format as the "this month"
        // filter option.
        startDate = calendar.get(Calendar.YEAR) + "-" + DatePickerDialogFragment.format2LenStr(calendar.get(Calendar.MONTH) + 1) + "-" + DatePickerDialogFragment.format2LenStr(calendar.getActualMinimum(Calendar.DAY_OF_MONTH));
        endDate = calendar.get(Calendar.YEAR) + "-" + DatePickerDialogFragment.format2LenStr(calendar.get(Calendar.MONTH) + 1) + "-" + DatePickerDialogFragment.format2LenStr(calendar.getActualMaximum(Calendar.DAY_OF_MONTH));
        // Must exist before initChart, which reads customers.size() (0 at this point).
        customers = new ArrayList<>();
        adapter = new ReportCustomerAdapter(customers);
        rcData.setAdapter(adapter);
        rcData.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));
        rcData.setNestedScrollingEnabled(false);
        initChart();
        handler = new Handler();
        request = EmployeeRequest.getInstance();
        // Starts the first load; the progress bar stays visible until one of the listener
        // callbacks hides it.
        doGetData();
    }

    @OnClick(R.id.btnTimeFilter)
    public void onClick() {
        // The button order here defines the indexes handled in onTimeFilter: this month is 0, last
        // month is 1, and the custom option is 2. Cancel is not counted among the other buttons.
        ActionSheet.createBuilder(getContext(), getChildFragmentManager())
                .setCancelButtonTitle(getString(R.string.btn_cancel))
                .setOtherButtonTitles(getString(R.string.item_this_month), getString(R.string.item_last_month), getString(R.string.option_string))
                .setCancelableOnTouchOutside(true).setListener(onTimeFilter).show();
    }

    /**
     * Called from onViewCreated, the action sheet and the date picker. It touches progressbar and
     * btnTimeFilter, so it must only run after the views are bound.
     */
    private void doGetData() {
        progressbar.setVisibility(View.VISIBLE);
        btnTimeFilter.setText(startDate + " " + getString(R.string.to_strong) + " " + endDate);
        ReportRequest.getReport(ReportRequest.CUSTOMER, startDate, endDate, onCustomerReportListener);
    }

    /**
     * One-time chart styling; data is attached later by setData once a report arrives.
     */
    private void initChart() {
        mChart.setOnChartValueSelectedListener(this);
        mChart.setDrawBarShadow(false);
        mChart.setDrawValueAboveBar(true);
        mChart.getDescription().setEnabled(false);
        mChart.setMaxVisibleValueCount(100);
        mChart.setPinchZoom(false);
        mChart.setDrawGridBackground(false);

        // Built with the current list size, which is 0 at this point; setData installs a new
        // formatter with the real count after each load.
        final IAxisValueFormatter serviceValueFormat = new ReportAxisValueFormatter(customers.size());
        XAxis xl = mChart.getXAxis();
        xl.setPosition(XAxis.XAxisPosition.BOTTOM);
        xl.setDrawAxisLine(true);
        xl.setDrawGridLines(false);
        // Granularity 10 matches the 10-unit spacing of bar positions in setData, so the axis
        // places at most one label per bar.
        xl.setGranularity(10f);
        xl.setSpaceMin(1f);
        xl.setSpaceMax(1f);
        xl.setValueFormatter(serviceValueFormat);
        final IAxisValueFormatter moneyIAxisValueFormatter = new MoneyAxisValueFormatter();
        YAxis yl = mChart.getAxisLeft();
        // The left axis is disabled, so value labels appear only on the right axis; both axes
        // start at 0.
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

    /**
     * Converts customers into bar entries, then either updates the chart's existing data set or
     * creates one on the first load.
     */
    private void setData() {
        // Bars are placed 10 units apart and drawn 9 units wide (BAR_WIDTH), leaving a 1-unit gap
        // between neighbours.
        float spaceForBar = 10f;
        final IAxisValueFormatter serviceValueFormat = new ReportAxisValueFormatter(customers.size());
        XAxis xl = mChart.getXAxis();
        xl.setValueFormatter(serviceValueFormat);
        final int BAR_WIDTH = 9;
        ArrayList<BarEntry> yVals1 = new ArrayList<>();
        AppLog.d("index_chart", customers.size() + " size");
        int max = customers.size() - 1;
        // Entries are added in reverse so the first item ends up at the top of the horizontal chart
        for (int i = 0; i < customers.size(); i++) {
            // With 3 items, x=0 holds customers[2] and x=20 holds customers[0].
            yVals1.add(new BarEntry(i * spaceForBar, customers.get(max - i).getTotalValue()));
        }
        BarDataSet set1;
        // Reusing the first data set keeps the colour and width set on the first load. Both the
        // data and the chart must be notified, or the chart keeps its old extents.
        if (mChart.getData() != null &&
                mChart.getData().getDataSetCount() > 0) {
            set1 = (BarDataSet) mChart.getData().getDataSetByIndex(0);
            set1.setValues(yVals1);
            mChart.getData().notifyDataChanged();
            mChart.notifyDataSetChanged();
        } else {
            // The data set label is not shown because the legend is disabled in initChart.
            set1 = new BarDataSet(yVals1, "Doanh số nhân viên");
            set1.setDrawIcons(false);
            set1.setColor(getResources().getColor(R.color.text_pink));
            ArrayList<IBarDataSet> dataSets = new ArrayList<>();
            dataSets.add(set1);
            BarData data = new BarData(dataSets);
            data.setValueTextSize(10f);
            data.setBarWidth(BAR_WIDTH);
            mChart.setData(data);
        }
        // Turns off the value text on the bars of every data set.
        for (IDataSet iset : mChart.getData().getDataSets())
            iset.setDrawValues(false);
        if (mChart.getData() != null) {
            // With highlighting off, tapping a bar draws no highlight.
            mChart.getData().setHighlightEnabled(false);
            mChart.invalidate();
        }
    }

    /**
     * Reused for every selection, so no RectF is allocated per tap.
     */
    protected RectF mOnValueSelectedRectF = new RectF();

    @Override
    public void onValueSelected(Entry e, Highlight h) {
        if (e == null)
            return;
        RectF bounds = mOnValueSelectedRectF;
        mChart.getBarBounds((BarEntry) e, bounds);
        MPPointF position = mChart.getPosition(e, mChart.getData().getDataSetByIndex(h.getDataSetIndex()).getAxisDependency());
        Log.i("bounds", bounds.toString());
        Log.i("position", position.toString());
        MPPointF.recycleInstance(position);
    }

    @Override
    public void onNothingSelected() {

    }
}
