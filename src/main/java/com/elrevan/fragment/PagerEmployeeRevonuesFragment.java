/*
 * Shows one employee's revenue for a date range as a list of order details, a currency total and a
 * horizontal bar chart. onViewCreated reads the Employee from the arguments and wires the adapter
 * and chart to an initially empty list. It then sets a default range from 30 days ago to today and
 * fires two requests. getEmployeeRevenue answers through onOrderResponse, which refills the list,
 * button label and total. getEmployeeRevenueDetailGraph answers through onEmployeeRevenueListener,
 * which feeds setData. Tapping the time filter opens a date picker whose choice overwrites
 * startDate/endDate and repeats both requests.
 */
package com.elrevan.fragment;

import android.graphics.RectF;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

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
import com.elrevan.Application;
import com.elrevan.R;
import com.elrevan.adapter.OrderDetailAdapter;
import com.elrevan.chart.MoneyAxisValueFormatter;
import com.elrevan.chart.ServicesAxisValueFormatter;
import com.elrevan.dialog.DatePickerDialogFragment;
import com.elrevan.model.Employee;
import com.elrevan.model.OrderProductDetail;
import com.elrevan.request.EmployeeRequest;
import com.elrevan.utils.AppLog;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

/**
 * Implements OnChartValueSelectedListener so that initChart can register the fragment itself as
 * the chart's selection listener.
 */
public class PagerEmployeeRevonuesFragment extends BaseFragment implements OnChartValueSelectedListener {
    @BindView(R.id.btnTimeFilter)
    TextView btnTimeFilter;
    @BindView(R.id.rcData)
    RecyclerView rcData;
    @BindView(R.id.ivGraph)
    ImageView ivGraph;
    @BindView(R.id.chartEmployee)
    HorizontalBarChart mChart;
    @BindView(R.id.srView)
    ScrollView srView;
    @BindView(R.id.tvAmount)
    TextView tvAmount;

    private OrderDetailAdapter adapter;
    private List<OrderProductDetail> details;
    /**
     * Bundle key written by newInstance and read back in onViewCreated; both must use this same
     * key.
     */
    private static final String EMPLOYEE = "employee";
    private Employee employee;
    private EmployeeRequest request;
    /**
     * Dates are built as year-month-day strings joined by "-". onOrderResponse reads both fields
     * to label the filter button, so they must be set before a request is sent.
     */
    private String startDate;
    private String endDate;

    /**
     * onViewCreated calls getArguments() without a null check, so the fragment must be created
     * here rather than through the bare constructor.
     */
    public static PagerEmployeeRevonuesFragment newInstance(Employee employee) {
        Bundle args = new Bundle();
        args.putParcelable(EMPLOYEE, employee);
        PagerEmployeeRevonuesFragment fragment = new PagerEmployeeRevonuesFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.pager_employee_revonues, container, false);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        employee = getArguments().getParcelable(EMPLOYEE);
        request = EmployeeRequest.getInstance();
        details = new ArrayList<>();
        adapter = new OrderDetailAdapter(details);
        rcData.setAdapter(adapter);
        rcData.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));
        rcData.setNestedScrollingEnabled(false);
        // Configures the chart against the still-empty list, so it starts with axes and an empty
        // data set. Later setData calls then take the branch that updates that data set.
        initChart(details);
        tvAmount.setText("0");
        Calendar calendar = Calendar.getInstance();
        // Calendar.MONTH counts from 0, hence the +1: for a day in March, get(MONTH) is 2 and the
        // string gets 3.
        endDate = calendar.get(Calendar.YEAR) + "-" + DatePickerDialogFragment.format2LenStr(calendar.get(Calendar.MONTH) + 1) + "-" + DatePickerDialogFragment.format2LenStr(calendar.get(Calendar.DAY_OF_MONTH));
        // Calendar is lenient by default, so a day-of-year below 1 rolls back into the previous
        // year. On 10 January, 10 - 30 = -20 resolves to 11 December of the year before.
        calendar.set(Calendar.DAY_OF_YEAR, calendar.get(Calendar.DAY_OF_YEAR) - 30);
        startDate = calendar.get(Calendar.YEAR) + "-" + DatePickerDialogFragment.format2LenStr(calendar.get(Calendar.MONTH) + 1) + "-" + DatePickerDialogFragment.format2LenStr(calendar.get(Calendar.DAY_OF_MONTH));
        // Both requests carry their own callback, and nothing here waits for one before sending
        // the other. getEmployeeRevenue goes through the singleton instance, while the graph
        // request is a static call.
        request.getEmployeeRevenue(employee.getId(), startDate, endDate, onOrderResponse);
        EmployeeRequest.getEmployeeRevenueDetailGraph(employee.getId(), startDate, endDate, onEmployeeRevenueListener);
    }

    /**
     * The parameters shadow the fields, so the qualified this is needed to store the picked range.
     * The fields are stored before the requests because onOrderResponse reads them for the button
     * label.
     */
    private DatePickerDialogFragment.OnDateChooseListener onDateChooseListener = new DatePickerDialogFragment.OnDateChooseListener() {
        @Override
        public void OnDateChoose(String startDate, String endDate) {
            PagerEmployeeRevonuesFragment.this.startDate = startDate;
            PagerEmployeeRevonuesFragment.this.endDate = endDate;
            request.getEmployeeRevenue(employee.getId(), startDate, endDate, onOrderResponse);
            EmployeeRequest.getEmployeeRevenueDetailGraph(employee.getId(), startDate, endDate, onEmployeeRevenueListener);
        }
    };

    @OnClick(R.id.btnTimeFilter)
    public void onClick() {
        // A new picker is built on each tap and shown in the child fragment manager, so it belongs
        // to this fragment.
        DatePickerDialogFragment.newInstance().setOnDateChooseListener(onDateChooseListener).show(getChildFragmentManager(), null);
    }

    EmployeeRequest.OnOrderResponse onOrderResponse = new EmployeeRequest.OnOrderResponse() {
        @Override
        public void onSuccess(List<OrderProductDetail> orderProductDetails) {
            // The response can arrive after the fragment has left its activity. The isAdded check
            // then skips every view update.
            if (isAdded()) {
                btnTimeFilter.setText(startDate + " đến " + endDate);
                // Passing the list to its own removeAll empties it. The same object is then
                // refilled, the object that was handed to the adapter in onViewCreated.
                details.removeAll(details);
                details.addAll(orderProductDetails);

                // The total is summed as a long over the new items. For example, amounts 150000
                // and 250000 give 400000, which formatCurrency renders before the "(VND)" suffix
                // is appended.
                long sum = 0;
                for (OrderProductDetail detail : orderProductDetails) {
                    sum += detail.getAmountValue();
                }
                tvAmount.setText(Application.getInstance().formatCurrency(sum) + "(VND)");

                adapter.notifyDataSetChanged();
            }
        }

        @Override
        public void onFail(String msg) {
            if (isAdded())
                ToastLocal(msg, Toast.LENGTH_SHORT);
        }
    };

    private EmployeeRequest.OnEmployeeRevenueListener onEmployeeRevenueListener = new EmployeeRequest.OnEmployeeRevenueListener() {
        // Repeats the closing steps of initChart after the new values are in: fit the bars,
        // animate the y values over 2500 ms, redraw.
        @Override
        public void onSuccess(List<OrderProductDetail> orderProductDetails) {
            setData(orderProductDetails);

            mChart.setFitBars(true);
            mChart.animateY(2500);
            mChart.invalidate();
        }

        @Override
        public void onFail(String msg) {
            ToastLocal(msg, Toast.LENGTH_SHORT);
        }
    };


    /**
     * One-time chart setup. It turns off the description, shadow and grid background, puts x
     * labels at the bottom through a formatter built on the given list, and gives both y axes a
     * floor of 0, two labels and money formatting. It then loads the list through setData and sets
     * the legend.
     */
    private void initChart(List<OrderProductDetail> orderProductDetails) {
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

        IAxisValueFormatter serviceValueFormat = new ServicesAxisValueFormatter(orderProductDetails);

        XAxis xl = mChart.getXAxis();
        xl.setPosition(XAxis.XAxisPosition.BOTTOM);
        xl.setDrawAxisLine(true);
        xl.setDrawGridLines(false);
        // A granularity of 10 matches the spacing setData uses between bars (x = 0, 10, 20, ...),
        // so the axis never labels the positions between two bars.
        xl.setGranularity(10f);
        // Adds one x unit of padding before the first bar and after the last one.
        xl.setSpaceMin(1f);
        xl.setSpaceMax(1f);
        xl.setValueFormatter(serviceValueFormat);

        IAxisValueFormatter moneyIAxisValueFormatter = new MoneyAxisValueFormatter();


        YAxis yl = mChart.getAxisLeft();
        yl.setDrawAxisLine(true);
        yl.setDrawGridLines(true);
        yl.setLabelCount(2);
        yl.setAxisMinimum(0f);
        yl.setValueFormatter(moneyIAxisValueFormatter);

        YAxis yr = mChart.getAxisRight();
        yr.setDrawAxisLine(true);
        yr.setDrawGridLines(true);
        yr.setLabelCount(2);
        yr.setAxisMinimum(0f);
        yr.setValueFormatter(moneyIAxisValueFormatter);
        setData(orderProductDetails);

        mChart.setFitBars(true);
        mChart.animateY(2500);
        mChart.invalidate();
        Legend l = mChart.getLegend();
        l.setVerticalAlignment(Legend.LegendVerticalAlignment.BOTTOM);
        l.setHorizontalAlignment(Legend.LegendHorizontalAlignment.LEFT);
        l.setOrientation(Legend.LegendOrientation.HORIZONTAL);
        l.setDrawInside(false);
        l.setFormSize(8f);
        l.setXEntrySpace(4f);

    }

    /**
     * Rebuilds the x-axis formatter from the new list, then creates one BarEntry per item at x = i
     * * 10 with the amount as y. Three items therefore sit at x 0, 10 and 20, and a bar width of 9
     * leaves a gap of 1 between bars.
     */
    private void setData(List<OrderProductDetail> orderProductDetails) {
        IAxisValueFormatter serviceValueFormat = new ServicesAxisValueFormatter(orderProductDetails);
        XAxis xl = mChart.getXAxis();
        xl.setValueFormatter(serviceValueFormat);

        float barWidth = 9f;
        float spaceForBar = 10f;
        ArrayList<BarEntry> yVals1 = new ArrayList<>();
        AppLog.d("index_chart", orderProductDetails.size() + " size");
        for (int i = 0; i < orderProductDetails.size(); i++) {
            yVals1.add(new BarEntry(i * spaceForBar, (float)orderProductDetails.get(i).getAmountValue()));
        }

        // The first call creates and styles the data set. Later calls swap the values of data set
        // 0 and keep its colour and label.
        if (mChart.getData() != null &&
                mChart.getData().getDataSetCount() > 0) {
            BarDataSet set1 = (BarDataSet) mChart.getData().getDataSetByIndex(0);
            set1.setValues(yVals1);
            // Both notifications are needed: the data recomputes its value ranges, and the chart
            // recomputes its axes from them.
            mChart.getData().notifyDataChanged();
            mChart.notifyDataSetChanged();
        } else {
            BarDataSet set1 = new BarDataSet(yVals1, "Doanh số");
            set1.setColor(getResources().getColor(R.color.text_pink));
            set1.setDrawIcons(false);

            ArrayList<IBarDataSet> dataSets = new ArrayList<>();
            dataSets.add(set1);

            BarData data = new BarData(dataSets);
            data.setValueTextSize(10f);
            data.setBarWidth(barWidth);

            mChart.setData(data);
        }
    }

    @Override
    public void onValueSelected(Entry e, Highlight h) {

        if (e == null)
            return;

        // Reuses the single RectF field, so no new rectangle is allocated on each selection.
        RectF bounds = mOnValueSelectedRectF;
        mChart.getBarBounds((BarEntry) e, bounds);

        MPPointF position = mChart.getPosition(e, mChart.getData()
                .getDataSetByIndex(h.getDataSetIndex())
                .getAxisDependency());

        Log.i("bounds", bounds.toString());
        Log.i("position", position.toString());

        // The point came from MPPointF's pool. It is handed back here and must not be used after
        // this line.
        MPPointF.recycleInstance(position);
    }

    @Override
    public void onNothingSelected() {

    }

    /**
     * Scratch rectangle filled by getBarBounds in onValueSelected. It is overwritten on every
     * selection.
     */
    protected RectF mOnValueSelectedRectF = new RectF();
}
