/*
 * Shows a report of packages for a chosen date range as a list and a horizontal bar chart.
 * onViewCreated sets the range to the current month, builds the shared packages list, adapter and
 * chart, then calls doGetData. The time filter action sheet or the date picker replaces startDate
 * and endDate and calls doGetData again. Each reply to onPackageReportListener refills the same
 * packages list in place. The adapter and setData both read that list, so the list and the chart
 * stay in the same order.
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
import com.elrevan.adapter.ReportPackageAdapter;
import com.elrevan.chart.MoneyAxisValueFormatter;
import com.elrevan.chart.ReportAxisValueFormatter;
import com.elrevan.dialog.DatePickerDialogFragment;
import com.elrevan.model.ReportPackage;
import com.elrevan.model.ReportProduct;
import com.elrevan.request.EmployeeRequest;
import com.elrevan.request.ReportRequest;
import com.elrevan.utils.AppLog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Collections;
import java.util.List;

public class PagerReportPackage extends BaseFragment implements OnChartValueSelectedListener {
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
    private List<ReportPackage> packages;
    private EmployeeRequest request;
    private String startDate, endDate;
    private ReportPackageAdapter adapter;
    private Handler handler;

    /**
     * Handles the action sheet built in onClick, where the index follows the button order given
     * there. Index 0 and 1 move back that many months from the current month and use that whole
     * month as the range. Index 2 opens the custom date picker. Cancelling or dismissing leaves
     * the range as it is.
     */
    private ActionSheet.ActionSheetListener onTimeFilter = new ActionSheet.ActionSheetListener() {
        @Override
        public void onOtherButtonClick(ActionSheet actionSheet, int index) {
            Calendar calendar = Calendar.getInstance();
            // Start from the first day so moving back a month never rolls over into the next one
            calendar.set(Calendar.DAY_OF_MONTH, 1);
            // A negative month rolls back across the year on a lenient Calendar. For example, with
            // index 1 in January the month becomes -1, which resolves to December of the previous
            // year.
            calendar.set(Calendar.MONTH, calendar.get(Calendar.MONTH) - index);
            switch (index) {
                case 0:
                case 1:
                    // MONTH is zero-based, hence the +1. The range runs from the month's actual
                    // first day to its actual last day, so a 30-day month ends on day 30 and
                    // February follows the leap year.
                    startDate = calendar.get(Calendar.YEAR) + "-" +
                            DatePickerDialogFragment.format2LenStr(calendar.get(Calendar.MONTH) + 1) + "-" +
                            DatePickerDialogFragment.format2LenStr(calendar.getActualMinimum(Calendar.DAY_OF_MONTH));
                    endDate = calendar.get(Calendar.YEAR) + "-" +
                            DatePickerDialogFragment.format2LenStr(calendar.get(Calendar.MONTH) + 1) + "-" +
                            DatePickerDialogFragment.format2LenStr(calendar.getActualMaximum(Calendar.DAY_OF_MONTH));
                    doGetData();
                    break;
                case 2:
                    // The picker is opened later through the handler, so its runnable re-checks
                    // isAdded before touching the child fragment manager.
                    handler.postDelayed(onShowTimePicker, 100);
                    break;
            }
        }

        @Override
        public void onDismiss(ActionSheet actionSheet, boolean isCancel) {

        }
    };
    /**
     * Runs after the delay posted by the time filter and does nothing if the fragment is no longer
     * attached.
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
     * Receives report results, which may arrive after the fragment has been detached. Each branch
     * therefore does its work only while isAdded(), and each branch hides the progress bar that
     * doGetData showed.
     */
    private ReportRequest.OnReportListener<ReportPackage> onPackageReportListener = new ReportRequest.OnReportListener<ReportPackage>() {
        @Override
        public void onSuccess(List<ReportPackage> result) {
            if (isAdded()) {
                Gson gson = new Gson();
                // Converts the results to a Gson JSON tree and reads them back as a ReportPackage
                // array, so the list holds freshly built ReportPackage objects.
                JsonElement jsonElement = gson.toJsonTree(result, new TypeToken<List<ReportProduct>>() {
                }.getType());
                // The list is cleared and refilled in place rather than replaced, because the
                // adapter was built around this same list instance.
                packages.removeAll(packages);
                packages.addAll(Arrays.asList(gson.fromJson(jsonElement, ReportPackage[].class)));
                // Sorting happens before the adapter is notified and before setData, so the rows
                // and the bars come from the same ordered list.
                Collections.sort(packages, ReportPackage.comparator);
                adapter.notifyDataSetChanged();
                // setData swaps in the new entries, and the bars are then refitted and the 1500 ms
                // Y animation is replayed.
                setData();
                mChart.setFitBars(true);
                mChart.animateY(1500);
                mChart.invalidate();
                progressbar.setVisibility(View.GONE);
            }
        }

        @Override
        public void onFail(String errMsg) {
            if (isAdded()) {
                ToastLocal(errMsg, Toast.LENGTH_SHORT);
                progressbar.setVisibility(View.GONE);
            }
        }
    };
    /**
     * Takes the range chosen in the date picker, overwrites both range fields and fetches again.
     */
    private DatePickerDialogFragment.OnDateChooseListener onDateChooseListener = new DatePickerDialogFragment.OnDateChooseListener() {
        @Override
        public void OnDateChoose(String startDate, String endDate) {
            PagerReportPackage.this.startDate = startDate;
            PagerReportPackage.this.endDate = endDate;
            doGetData();
        }
    };


    /**
     * Creates the fragment with an empty argument Bundle; no arguments are read back.
     */
    public static PagerReportPackage newInstance() {
        Bundle args = new Bundle();
        PagerReportPackage fragment = new PagerReportPackage();
        fragment.setArguments(args);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // ButterKnife.bind fills the annotated view fields, which onViewCreated and the chart code
        // need.
        View view = inflater.inflate(R.layout.pager_report_employee, container, false);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        tvContentHead.setText("Liệu trình");
        Calendar calendar = Calendar.getInstance();
        // Starts on the current calendar month, from its first day through its last day.
        startDate = calendar.get(Calendar.YEAR) + "-" +
                DatePickerDialogFragment.format2LenStr(calendar.get(Calendar.MONTH) + 1) + "-" +
                DatePickerDialogFragment.format2LenStr(calendar.getActualMinimum(Calendar.DAY_OF_MONTH));
        endDate = calendar.get(Calendar.YEAR) + "-" +
                DatePickerDialogFragment.format2LenStr(calendar.get(Calendar.MONTH) + 1) + "-" +
                DatePickerDialogFragment.format2LenStr(calendar.getActualMaximum(Calendar.DAY_OF_MONTH));

        // The list must exist before the adapter and before initChart, which reads packages.size()
        // and gets 0 at this point.
        packages = new ArrayList<>();
        adapter = new ReportPackageAdapter(packages);
        rcData.setAdapter(adapter);
        rcData.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));
        rcData.setNestedScrollingEnabled(false);

        initChart();

        // The handler is created here, so the delayed picker can only be posted after the view
        // exists.
        handler = new Handler();

        request = EmployeeRequest.getInstance();

        // Runs last, because it needs the bound views, the date range and the adapter set up
        // above.
        doGetData();

    }

    /**
     * Offers this month, last month and a custom option. Their positions 0, 1 and 2 are the
     * indexes onTimeFilter switches on.
     */
    @OnClick(R.id.btnTimeFilter)
    public void onClick() {
        ActionSheet.createBuilder(getContext(), getChildFragmentManager())
                .setCancelButtonTitle(getString(R.string.btn_cancel))
                .setOtherButtonTitles(getString(R.string.item_this_month), getString(R.string.item_last_month), getString(R.string.option_string))
                .setCancelableOnTouchOutside(true).setListener(onTimeFilter).show();
    }

    /**
     * Shows the progress bar and the current range on the filter button, then requests the package
     * report for startDate to endDate. The reply goes to onPackageReportListener.
     */
    private void doGetData() {
        progressbar.setVisibility(View.VISIBLE);
        btnTimeFilter.setText(startDate + " " + getString(R.string.to_strong) + " " + endDate);
        ReportRequest.getReport(ReportRequest.PACKAGE, startDate, endDate, onPackageReportListener);
    }

    /**
     * Sets up the chart once, with value labels hidden later in setData, no description and no
     * legend. Only the right Y axis is shown, with money-formatted labels starting at 0.
     */
    private void initChart() {
        mChart.setOnChartValueSelectedListener(this);
        mChart.setDrawBarShadow(false);
        mChart.setDrawValueAboveBar(true);
        mChart.getDescription().setEnabled(false);
        mChart.setMaxVisibleValueCount(100);
        mChart.setPinchZoom(false);
        mChart.setDrawGridBackground(false);
        IAxisValueFormatter serviceValueFormat = new ReportAxisValueFormatter(packages.size());
        XAxis xl = mChart.getXAxis();
        xl.setPosition(XAxis.XAxisPosition.BOTTOM);

        xl.setDrawAxisLine(true);
        xl.setDrawGridLines(false);
        // A granularity of 10 matches spaceForBar in setData, which places one bar every 10 units,
        // so labels fall only on bar positions.
        xl.setGranularity(10f);
        xl.setSpaceMin(1f);
        xl.setSpaceMax(1f);

        xl.setValueFormatter(serviceValueFormat);


        IAxisValueFormatter moneyIAxisValueFormatter = new MoneyAxisValueFormatter();
        YAxis yl = mChart.getAxisLeft();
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
        // A new formatter is built on every refresh because it is given the package count when it
        // is constructed.
        IAxisValueFormatter serviceValueFormat = new ReportAxisValueFormatter(packages.size());
        XAxis xl = mChart.getXAxis();

        xl.setValueFormatter(serviceValueFormat);

        // A width of 9 inside a spacing of 10 leaves a gap of 1 unit between neighbouring bars.
        float barWidth = 9f;
        float spaceForBar = 10f;
        ArrayList<BarEntry> yVals1 = new ArrayList<>();
        AppLog.d("index_chart", packages.size() + " size");
        // Entries are laid out in reverse list order. With 3 packages, x=0 takes packages[2], x=10
        // takes packages[1] and x=20 takes packages[0]. An empty list gives max = -1, the loop is
        // skipped and the data set is empty.
        int max = packages.size() - 1;
        for (int i = 0; i < packages.size(); i++) {
            yVals1.add(new BarEntry(
                    i * spaceForBar,
                    packages.get(max - i).getTotalValue()));
        }
        // If the chart already has a data set, its values are replaced and both the data and the
        // chart are notified. Otherwise the data set is created once, with its colour and bar
        // width.
        if (mChart.getData() != null &&
                mChart.getData().getDataSetCount() > 0) {
            BarDataSet set1 = (BarDataSet) mChart.getData().getDataSetByIndex(0);
            set1.setValues(yVals1);
            mChart.getData().notifyDataChanged();
            mChart.notifyDataSetChanged();
        } else {
            BarDataSet set1 = new BarDataSet(yVals1, "Doanh số nhân viên");
            set1.setDrawIcons(false);
            set1.setColor(getResources().getColor(R.color.text_pink));
            ArrayList<IBarDataSet> dataSets = new ArrayList<IBarDataSet>();
            dataSets.add(set1);
            BarData data = new BarData(dataSets);
            data.setValueTextSize(10f);
            data.setBarWidth(barWidth);
            mChart.setData(data);
        }

        // Value labels are hidden on every data set, and highlighting is turned off for the data.
        for (IDataSet set : mChart.getData().getDataSets()) {
            set.setDrawValues(false);
        }
        if (mChart.getData() != null) {
            mChart.getData().setHighlightEnabled(false);
            mChart.invalidate();
        }
    }

    /**
     * Works out the selected bar's rectangle and its pixel position on the chart and only logs
     * them; a null entry returns at once.
     */
    @Override
    public void onValueSelected(Entry e, Highlight h) {
        if (e == null)
            return;

        // The same RectF is reused on every selection, and getBarBounds overwrites it.
        RectF bounds = mOnValueSelectedRectF;

        mChart.getBarBounds((BarEntry) e, bounds);

        MPPointF position = mChart.getPosition(e, mChart.getData().getDataSetByIndex(h.getDataSetIndex()).getAxisDependency());

        Log.i("bounds", bounds.toString());
        Log.i("position", position.toString());

        // The pooled MPPointF goes back to its pool, so position must not be used after this call.
        MPPointF.recycleInstance(position);
    }

    protected RectF mOnValueSelectedRectF = new RectF();

    @Override
    public void onNothingSelected() {

    }
}
