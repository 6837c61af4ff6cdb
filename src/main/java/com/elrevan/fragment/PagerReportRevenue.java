/*
 * Shows a revenue report for a date range as a bar chart and a per-day list. When the view is
 * created, it sets the range to the current month, styles the chart, attaches the list adapter to
 * mListDetail and requests data. Each later range change (this month, last month or a picked
 * custom range) rewrites startDate and endDate and calls doGetData again. On success, the callback
 * copies the answer into mGroups and shows the total. processDataGroup then fills every day of the
 * range, adding empty groups for missing days, and feeds both the adapter and setData. The
 * progress overlay stays visible from each request until its success or failure callback.
 */
package com.elrevan.fragment;

import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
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
import com.github.mikephil.charting.charts.BarChart;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarDataSet;
import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.formatter.IAxisValueFormatter;
import com.github.mikephil.charting.interfaces.datasets.IBarDataSet;
import com.github.mikephil.charting.interfaces.datasets.IDataSet;
import com.elrevan.R;
import com.elrevan.adapter.EnterpriseDetailAdapter;
import com.elrevan.chart.DayAxisValueFormatter;
import com.elrevan.chart.MoneyAxisValueFormatter;
import com.elrevan.chart.XYMarkerView;
import com.elrevan.dialog.DatePickerDialogFragment;
import com.elrevan.model.Enterprise;
import com.elrevan.model.ReportGroup;
import com.elrevan.request.EnterpriseRequest;
import com.elrevan.utils.Utils;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

public class PagerReportRevenue extends BaseFragment {
    @BindView(R.id.btnTimeFilter)
    TextView btnTimeFilter;
    @BindView(R.id.btnGroup)
    TextView btnGroup;
    @BindView(R.id.ivGraph)
    ImageView ivGraph;
    @BindView(R.id.chartData)
    BarChart mChart;
    @BindView(R.id.rcData)
    RecyclerView rcData;
    @BindView(R.id.progressbar)
    RelativeLayout progressbar;
    @BindView(R.id.tvTotalValue)
    TextView tvTotalValue;

    /**
     * These range bounds are yyyy-MM-dd strings. processDataGroup parses them with that pattern,
     * so a string it cannot parse ends in its catch before the list or chart is touched.
     */
    private String startDate;
    private String endDate;

    private Handler handler;

    private EnterpriseRequest request;
    private List<Enterprise> mEnterprises;
    private List<ReportGroup> mGroups;
    /**
     * The adapter is built over this very list, so it is only ever cleared and refilled in place,
     * never reassigned.
     */
    private List<ReportGroup> mListDetail;

    EnterpriseDetailAdapter adapter;
    private int currentOrder = 0;

    public static PagerReportRevenue newInstance() {
        Bundle args = new Bundle();
        PagerReportRevenue fragment = new PagerReportRevenue();
        fragment.setArguments(args);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.pager_report_revenue, container, false);
        // Binding fills the @BindView fields, so every view access in this class must come after
        // this call.
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Chart styling runs before any data arrives, so setData only has to supply entries and
        // the x formatter.
        initBarChart();
        handler = new Handler();
        // Calendar MONTH is zero-based, hence the +1. The start day is the month's actual minimum
        // and the end day its actual maximum, so a 30-day month spans day 1 to day 30.
        Calendar calendar = Calendar.getInstance();
        // init default time here is this month
        this.startDate = calendar.get(Calendar.YEAR) + "-" + DatePickerDialogFragment.format2LenStr(calendar.get(Calendar.MONTH) + 1) + "-"
                +  DatePickerDialogFragment.format2LenStr(calendar.getActualMinimum(Calendar.DAY_OF_MONTH));
        this.endDate =calendar.get(Calendar.YEAR) + "-" +  DatePickerDialogFragment.format2LenStr(calendar.get(Calendar.MONTH) + 1) + "-"
                +  DatePickerDialogFragment.format2LenStr(calendar.getActualMaximum(Calendar.DAY_OF_MONTH));
        // default order by day
        this.currentOrder = 0;
        request = EnterpriseRequest.getInstance();
        mEnterprises = new ArrayList<>();
        mGroups = new ArrayList<>();
        mListDetail = new ArrayList<>();

        // The adapter gets startDate here and again through setStartDate each time
        // processDataGroup refills the list.
        adapter = new EnterpriseDetailAdapter(mListDetail, startDate);
        rcData.setAdapter(adapter);
        rcData.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));
        // Nested scrolling is off, so the list moves with its scrolling parent instead of
        // scrolling on its own.
        rcData.setNestedScrollingEnabled(false);
        doGetData();
    }

    /**
     * Shows the overlay and the requested range at once, then asks EnterpriseRequest for that
     * range. The answer arrives in onEnterpriseStatResult, which replaces the label with the dates
     * the request reports.
     */
    private void  doGetData() {
        this.progressbar.setVisibility(View.VISIBLE);
        btnTimeFilter.setText(this.startDate + " " + getString(R.string.to_strong) + " " + this.endDate);
        request.getEnterprise(startDate, endDate, "order_day", onEnterpriseStatResult);
    }

    /**
     * Both callbacks check isAdded first, because the answer can arrive after the fragment has
     * left its activity, when getString and view updates are no longer valid.
     */
    private EnterpriseRequest.OnEnterpriseStatResult onEnterpriseStatResult = new EnterpriseRequest.OnEnterpriseStatResult() {
        @Override
        public void onSuccess(List<ReportGroup> groups, List<Enterprise> enterprises) {
            if (isAdded()) {
                // Calling removeAll with the list itself empties it while keeping the same
                // instance.
                mGroups.removeAll(mGroups);
                mGroups.addAll(groups);
                mEnterprises.removeAll(mEnterprises);
                mEnterprises.addAll(enterprises);

                btnTimeFilter.setText(request.getStartDate() + " " + getString(R.string.to_strong) + " " + request.getEndDate());
                tvTotalValue.setText(formatCurrency(request.getTotalValue()));
                // Days are laid out from the fragment's startDate and endDate, not from the dates
                // the request reports.
                processDataGroup(mGroups);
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
     * Button indexes follow the order the titles were added in onClick: this month, last month,
     * custom range.
     */
    private ActionSheet.ActionSheetListener onTimeFilter = new ActionSheet.ActionSheetListener() {
        @Override
        public void onDismiss(ActionSheet actionSheet, boolean isCancel) {

        }

        @Override
        public void onOtherButtonClick(ActionSheet actionSheet, int index) {
            Calendar calendar = Calendar.getInstance();
            // move to the first day so that going back a month never overflows into the next one
            calendar.set(Calendar.DAY_OF_MONTH, 1);
            // Subtracting index moves back that many months, so 0 stays on this month and 1 goes
            // to last month. The default lenient Calendar rolls the year, so going back one month
            // from January gives December of the year before.
            calendar.set(Calendar.MONTH, calendar.get(Calendar.MONTH) - index);
            switch (index) {
                // There is no break here. This month falls into the same code as last month, which
                // already works from the shifted calendar.
                case 0:

                case 1:
                    startDate = calendar.get(Calendar.YEAR) + "-" + DatePickerDialogFragment.format2LenStr(calendar.get(Calendar.MONTH) + 1) + "-"
                            +  DatePickerDialogFragment.format2LenStr(calendar.getActualMinimum(Calendar.DAY_OF_MONTH));
                    endDate =calendar.get(Calendar.YEAR) + "-" +  DatePickerDialogFragment.format2LenStr(calendar.get(Calendar.MONTH) + 1) + "-"
                            +  DatePickerDialogFragment.format2LenStr(calendar.getActualMaximum(Calendar.DAY_OF_MONTH));
                    doGetData();
                    break;
                case 2:
                    // The picker is shown from a runnable posted 100 ms later, not inside this
                    // callback. The runnable re-checks isAdded because the fragment can be removed
                    // during that delay.
                    handler.postDelayed(onShowTimePicker, 100);
                    break;
            }
        }
    };

    private Runnable onShowTimePicker = new Runnable() {
        @Override
        public void run() {
            if (isAdded()) {
                // The picker is shown through the child fragment manager, so the dialog belongs to
                // this fragment.
                DatePickerDialogFragment.newInstance().setOnDateChooseListener(onDateChooseListener).show(getChildFragmentManager(), null);
            }
        }
    };

    /**
     * The picked strings become the range exactly as they are, and processDataGroup later parses
     * them as yyyy-MM-dd.
     */
    private DatePickerDialogFragment.OnDateChooseListener onDateChooseListener = new DatePickerDialogFragment.OnDateChooseListener() {
        @Override
        public void OnDateChoose(String dateStart, String dateEnd) {
            startDate = dateStart;
            endDate = dateEnd;
            doGetData();
        }
    };

    /**
     * ButterKnife routes both buttons here through the generated binding. Picks from the time
     * filter's sheet go to onTimeFilter.
     */
    @OnClick({R.id.btnTimeFilter, R.id.btnGroup})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btnTimeFilter:
                ActionSheet.createBuilder(getContext(), getChildFragmentManager())
                        .setCancelButtonTitle(getString(R.string.btn_cancel))
                        .setOtherButtonTitles(getString(R.string.item_this_month), getString(R.string.item_last_month), getString(R.string.option_string))
                        .setCancelableOnTouchOutside(true).setListener(onTimeFilter).show();
                break;
            case R.id.btnGroup:
                break;
        }
    }

    private ActionSheet.ActionSheetListener onGroupOrder = new ActionSheet.ActionSheetListener() {
        @Override
        public void onDismiss(ActionSheet actionSheet, boolean isCancel) {

        }

        @Override
        public void onOtherButtonClick(ActionSheet actionSheet, int index) {
            currentOrder = index;
            doGetData();
        }
    };

    /**
     * Sets up the chart once: bars only, no legend, no right axis, a left axis from zero with
     * money labels, and a marker that labels touched bars through the x formatter.
     */
    private void initBarChart() {
        mChart.setDrawBarShadow(false);
        mChart.setDrawValueAboveBar(true);
        mChart.getDescription().setEnabled(false);

        // if more than 60 entries are displayed in the chart, no values will be
        // drawn
        mChart.setMaxVisibleValueCount(60);

        // scaling can now only be done on x- and y-axis separately
        mChart.setPinchZoom(false);

        mChart.setDrawGridBackground(false);

        XAxis xAxis = mChart.getXAxis();
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        xAxis.setDrawGridLines(false);
        xAxis.setGranularity(1f);
        xAxis.setLabelCount(5);

        // setData sets a new x formatter built from startDate on every load.
        IAxisValueFormatter xAxisFormatter = new DayAxisValueFormatter(mChart, "10-07-2017");
        xAxis.setValueFormatter(xAxisFormatter);

        IAxisValueFormatter custom = new MoneyAxisValueFormatter();

        YAxis leftAxis = mChart.getAxisLeft();
        leftAxis.setLabelCount(8, false);
        leftAxis.setValueFormatter(custom);
        leftAxis.setPosition(YAxis.YAxisLabelPosition.OUTSIDE_CHART);
        leftAxis.setSpaceTop(15f);
        leftAxis.setAxisMinimum(0f); // this replaces setStartAtZero(true)

        YAxis rightAxis = mChart.getAxisRight();
        rightAxis.setEnabled(false);

        Legend l = mChart.getLegend();
        l.setEnabled(false);

        XYMarkerView mv = new XYMarkerView(getContext(), xAxisFormatter);
        mv.setChartView(mChart); // For bounds control
        mChart.setMarker(mv); // Set the marker to the chart
    }

    /**
     * Expects reportGroups padded with a blank group at each end, as processDataGroup passes it,
     * and plots indexes 1 through count+1 with the index as the x value. With count 31 and 33
     * groups, i runs from 1 to 32, so the trailing blank group becomes the last bar. A list
     * shorter than count+2 throws IndexOutOfBoundsException.
     */
    private void setData(int count, List<ReportGroup> reportGroups) {

        float start = 1f;
        float val = 0;
        ArrayList<BarEntry> yVals1 = new ArrayList<>();

        for (int i = (int) start; i < count + start + 1; i++) {
            val = reportGroups.get(i).getTotalPriceValue();
            yVals1.add(new BarEntry(i, val));
        }

        BarDataSet set1;

        // After the first load, the existing data set is reused so its styling stays. Only the
        // values and the x formatter are replaced, and both notify calls make the chart recompute
        // its range.
        if (mChart.getData() != null &&
                mChart.getData().getDataSetCount() > 0) {
            set1 = (BarDataSet) mChart.getData().getDataSetByIndex(0);
            set1.setValues(yVals1);

            IAxisValueFormatter xAxisFormatter = new DayAxisValueFormatter(mChart, startDate);
            mChart.getXAxis().setValueFormatter(xAxisFormatter);

            mChart.getData().notifyDataChanged();
            mChart.notifyDataSetChanged();

        } else {
            // The first load builds the styled data set. Its label would appear only in the
            // legend, which initBarChart disables.
            set1 = new BarDataSet(yVals1, "B\u00e1o c\u00e1o doanh thu cu\u1ed1i th\u00e1ng");

            set1.setDrawIcons(false);

            set1.setColor(getResources().getColor(R.color.text_pink));

            ArrayList<IBarDataSet> dataSets = new ArrayList<>();
            dataSets.add(set1);

            BarData data = new BarData(dataSets);
            data.setValueTextSize(8f);
            // Bars sit one x unit apart, so a width of 0.9 leaves a small gap between them.
            data.setBarWidth(0.9f);

            IAxisValueFormatter xAxisFormatter = new DayAxisValueFormatter(mChart, startDate);
            mChart.getXAxis().setValueFormatter(xAxisFormatter);

            mChart.setData(data);
        }

        // Value labels are turned off for every set, so bars carry no printed figures.
        for (IDataSet set : mChart.getData().getDataSets()) {
            set.setDrawValues(false);
        }

        if (mChart.getData() != null) {
            mChart.getData().setHighlightEnabled(true);
            mChart.invalidate();
        }

        mChart.invalidate();
        // Each load animates the bars rising over 1.5 seconds.
        mChart.animateY(1500);
    }


    /**
     * Builds one ReportGroup per day from startDate to endDate. Where the next server group's date
     * matches the day, it takes that group, and elsewhere it inserts an empty group holding only
     * the date. One index walks groups in order, so the groups must be sorted ascending by date in
     * yyyy-MM-dd form. For a range of the 1st to the 3rd with only the 2nd returned, the result is
     * a blank 1st, the server's 2nd and a blank 3rd.
     */
    private void processDataGroup(List<ReportGroup> groups) {
        try {
            Calendar startDateCalendar = Calendar.getInstance();
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd", Locale.ENGLISH);
            startDateCalendar.setTime(sdf.parse(startDate));
            Calendar endDateCalendar = Calendar.getInstance();
            endDateCalendar.setTime(sdf.parse(endDate));
            long diff = endDateCalendar.getTimeInMillis() - startDateCalendar.getTimeInMillis();
            // Inclusive count: the 1st to the 31st of a month are 30 whole days apart, giving 31
            // entries. Rounded, since across a daylight saving change the span is an hour off.
            long days = Math.round(diff / (double) TimeUnit.DAYS.toMillis(1)) + 1;
            int indexRevenues = 0;
            List<ReportGroup> revenueList = new ArrayList<>();
            String strDate;
            ReportGroup revenue;
            // An empty answer gets one placeholder dated startDate, which the loop matches on the
            // first day.
            if (groups.size() == 0) {
                revenue = new ReportGroup();
                revenue.setDate(Utils.getDate(startDateCalendar.getTimeInMillis() / 1000L, "yyyy-MM-dd"));
                groups = new ArrayList<>();
                groups.add(revenue);
            }

            for (int i = 0; i < days; i++) {
                // The calendar time is passed in seconds, hence the division by 1000.
                strDate = Utils.getDate(startDateCalendar.getTimeInMillis() / 1000L, "yyyy-MM-dd");
                if (indexRevenues < groups.size() && strDate.equals(groups.get(indexRevenues).getDate())) {
                    revenueList.add(groups.get(indexRevenues));
                    indexRevenues++;
                    // Both branches advance the calendar one day, so the loop emits exactly days
                    // entries.
                    startDateCalendar.add(Calendar.DATE, 1);
                } else {
                    revenue = new ReportGroup();
                    revenue.setDate(strDate);
                    revenueList.add(revenue);
                    startDateCalendar.add(Calendar.DATE, 1);
                }
            }

            // set data for recyclerview
            adapter.setStartDate(startDate);
            mListDetail.removeAll(mListDetail);
            mListDetail.addAll(revenueList);
            adapter.notifyDataSetChanged();

            //set data for draw graph
            revenueList.add(0, new ReportGroup());
            revenueList.add(new ReportGroup());
            setData((int) days, revenueList);

        } catch (Exception e)  {
            e.printStackTrace();
        }
    }
}
