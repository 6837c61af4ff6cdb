/*
 * Runs a home dashboard screen with two data feeds. One is a one-off overview (inventory, goods
 * and today's sales counts), kept in a field and written to the views. The other is revenue for a
 * date range, drawn as a daily bar chart with totals above it. onViewCreated starts both requests
 * and defaults the range to the last week. The action sheet or the date picker later picks a new
 * range, and each choice goes through getData. getData stores startDate and endDate, which the
 * revenue callback later reads to build the per-day list and the axis labels. Taps on the shortcut
 * buttons are only forwarded to listeners the host sets.
 */
package com.elrevan.fragment;

import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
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
import com.elrevan.chart.DayAxisValueFormatter;
import com.elrevan.chart.MoneyAxisValueFormatter;
import com.elrevan.chart.XYMarkerView;
import com.elrevan.dialog.DatePickerDialogFragment;
import com.elrevan.model.ItemMenu;
import com.elrevan.model.Revenue;
import com.elrevan.request.OverViewHomeRequest;
import com.elrevan.request.request.model.OverViewHomeResponse;
import com.elrevan.utils.AppLog;
import com.elrevan.utils.Utils;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

public class HomeFragment extends BaseFragment implements ActionSheet.ActionSheetListener {
	@BindView(R.id.chartHome)
	BarChart mChart;
	@BindView(R.id.tvRevenueValues)
	TextView tvOrderValue;
	@BindView(R.id.tvBillingValue)
	TextView tvBillingValue;
	@BindView(R.id.tvProductCount)
	TextView tvServiceCount;
	@BindView(R.id.tvDetailValue)
	TextView tvDetailValue;
	@BindView(R.id.tvDetailBillingValue)
	TextView tvDetailBillingValue;
	@BindView(R.id.tvServiceCountDetailValue)
	TextView tvServiceCountDetailValue;
	@BindView(R.id.tvCalendarChooser)
	TextView tvCalendarChooser;
	@BindView(R.id.btnCalendarChooser)
	RelativeLayout btnCalendarChooser;
	@BindView(R.id.btnCustomer)
	LinearLayout btnCustomer;
	@BindView(R.id.progressbar)
	ProgressBar progressbar;
	@BindView(R.id.ivGraph)
	ImageView ivGraph;
	@BindView(R.id.iv1)
	ImageView iv1;
	@BindView(R.id.tvInventoryTonKho)
	TextView tvInventoryTonKho;
	@BindView(R.id.tvInventoryOutStockSoon)
	TextView tvInventoryOutStockSoon;
	@BindView(R.id.tvInventoryOutStock)
	TextView tvInventoryOutStock;
	@BindView(R.id.tvInventoryOverTarget)
	TextView tvInventoryOverTarget;
	@BindView(R.id.tvInfoProductCount)
	TextView tvInfoProductCount;
	@BindView(R.id.tvInfoProductCustomerCard)
	TextView tvInfoProductCustomerCard;
	@BindView(R.id.tvInfoProductPackage)
	TextView tvInfoProductPackage;
	@BindView(R.id.tvInfoProductService)
	TextView tvInfoProductService;

	@BindView(R.id.todayPaymentValue)
	TextView todayPaymentValue;
	@BindView(R.id.tvToDayNumberOrder)
	TextView tvToDayNumberOrder;
	@BindView(R.id.tvToDayNumberProduct)
	TextView tvToDayNumberProduct;
	@BindView(R.id.tvToDayCustomerBook)
	TextView tvToDayCustomerBook;
	@BindView(R.id.tvToDayCustomerBack)
	TextView tvToDayCustomerBack;
	@BindView(R.id.tvToDayCustomerCancel)
	TextView tvToDayCustomerCancel;
	@BindView(R.id.tvToDaynewCustomer)
	TextView tvToDaynewCustomer;

	@BindView(R.id.btnProductPager)
	LinearLayout btnProductPager;
	@BindView(R.id.btnInventoryPager)
	LinearLayout btnInventoryPager;
	@BindView(R.id.btnOrderPager)
	LinearLayout btnOrderPager;
	@BindView(R.id.btnReportPager)
	LinearLayout btnReportPager;
	@BindView(R.id.btnBookingPager)
	LinearLayout btnBookingPager;
	@BindView(R.id.btnReport)
	LinearLayout btnReport;


	/**
	 * Values match the zero-based button order passed to setOtherButtonTitles in
	 * showDialogChooser, so reordering the titles requires renumbering these.
	 */
	private static final int TODAY = 0;
	private static final int YESTERDAY = 1;
	private static final int LAST_WEEK = 2;
	private static final int THAT_MONTH = 3;
	private static final int LAST_MONTH = 4;
	private static final int OPTIONAL = 5;
	/**
	 * Range start as "yyyy-MM-dd". It is set by getData and read when the revenue response
	 * arrives, by processDataRevenue and by the axis formatter in setData.
	 */
	private String startDate;
	/**
	 * Created in onViewCreated and used only to post the custom date picker.
	 */
	private Handler handler;
	/**
	 * Holds the last overview result even when it arrives while the fragment is detached, so
	 * onResume can still apply it.
	 */
	private OverViewHomeResponse overviewHomeResponse;
	private String endDate;

	private OnEventClickListener onEventClickListener;

	public void setOnEventClickListener(OnEventClickListener onEventClickListener) {
		this.onEventClickListener = onEventClickListener;
	}


	private OnHomeEvent onHomeEvent;

	public void setOnHomeEvent(OnHomeEvent onHomeEvent) {
		this.onHomeEvent = onHomeEvent;
	}

	/**
	 * The arguments Bundle is empty; nothing is read from it.
	 */
	public static HomeFragment newInstance() {

		Bundle args = new Bundle();

		HomeFragment fragment = new HomeFragment();
		fragment.setArguments(args);
		return fragment;
	}

	@Nullable
	@Override
	public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.fragment_home, container, false);
		// Fills every @BindView field, so the views must not be touched before this runs.
		ButterKnife.bind(this, view);
		return view;
	}

	@Override
	public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		// Hidden again by either branch of onRevenueResponse; the overview request does not touch
		// it.
		progressbar.setVisibility(View.VISIBLE);
		OverViewHomeRequest.getInstance().getOverviewHome(onOverviewResponse);
		// Fetches the default range, from seven days back through today.
		getWeekly();
		handler = new Handler();
		initBarChart();
	}

	/**
	 * Turns the server's per-day revenue into one entry per calendar day from startDate to
	 * endDate, then draws it and shows the totals. Any exception, including a date that fails to
	 * parse, is caught and printed, leaving the views as they were.
	 */
	private void processDataRevenue(List<Revenue> revenues) {
		try {
			Calendar startDateCalendar = Calendar.getInstance();
			SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd", Locale.ENGLISH);
			startDateCalendar.setTime(sdf.parse(startDate));
			Calendar endDateCalendar = Calendar.getInstance();
			endDateCalendar.setTime(sdf.parse(endDate));

			long diff = endDateCalendar.getTimeInMillis() - startDateCalendar.getTimeInMillis();

			// Rounded, not truncated: across a daylight saving change the two midnights are an hour
			// short of (or past) whole days.
			long days = Math.round(diff / (double) TimeUnit.DAYS.toMillis(1));

			// Inclusive count. If start and end are the same day, diff is 0 and days becomes 1;
			// the weekly range gives 8.
			days = days + 1;

			int indexRevenues = 0;
			List<Revenue> revenueList = new ArrayList<>();

			// An empty result becomes one blank entry dated on the first day, so the merge loop
			// still yields blank bars for every day.
			if (revenues.size() == 0) {
				Revenue revenue = new Revenue();
				revenue.setDate(Utils.getDate(startDateCalendar.getTimeInMillis() / 1000, "yyyy-MM-dd"));
				revenues = new ArrayList<>();
				revenues.add(revenue);
			}

			// Merges by walking one day at a time. A server entry is taken only when its date
			// equals the current day, so matching relies on the list being ascending with at most
			// one entry per date. Days without one get a blank Revenue carrying just the date.
			for (int i = 0; i < days; i++) {
				String date = Utils.getDate(startDateCalendar.getTimeInMillis() / 1000, "yyyy-MM-dd");
				if (indexRevenues < revenues.size() && date.equals(revenues.get(indexRevenues).getDate())) {
					revenueList.add(revenues.get(indexRevenues));
					indexRevenues++;
					startDateCalendar.add(Calendar.DATE, 1);
				} else {
					Revenue revenue = new Revenue();
					revenue.setDate(date);
					revenueList.add(revenue);
					startDateCalendar.add(Calendar.DATE, 1);
				}
			}

			// Padding: setData reads from index 1, so the leading blank is skipped, and it reads
			// one index past the last day, which lands on the trailing blank. With days = 1 the
			// list has 3 entries and bars are built at x = 1 and x = 2.
			revenueList.add(0, new Revenue());
			revenueList.add(new Revenue());
			setData((int) days, revenueList);


			long revenue = 0;
			int orderCount = 0;
			int productCount = 0;

			// Totals come from the server list, not the padded list, so the blank filler entries
			// add nothing.
			for (Revenue item : revenues) {
				revenue += item.getRevenue();
				orderCount += item.getOrders();
				productCount += item.getQuantity();
			}
			tvOrderValue.setText(formatCurrency(revenue));
			tvBillingValue.setText(formatCurrency(orderCount));
			tvServiceCount.setText(formatCurrency(productCount));

			// Label showing the chosen range, built from the same two fields used for the request.
			tvCalendarChooser.setText("từ " + startDate + " đến " + endDate);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	public void onResume() {
		super.onResume();
		updateOverviewUI();
	}

	/**
	 * Called from onResume and from the overview callback. The isAdded check keeps getString and
	 * the views from being used while detached; a stored response is then applied on the next
	 * resume.
	 */
	private void updateOverviewUI() {
		if (isAdded()) {
			if (overviewHomeResponse != null) {
				tvInventoryTonKho.setText(formatCurrency(overviewHomeResponse.getInventory().getInventory()));
				tvInventoryOutStockSoon.setText(formatCurrency(overviewHomeResponse.getInventory().getUnder_min()));
				tvInventoryOutStock.setText(formatCurrency(overviewHomeResponse.getInventory().getOut_of_stock()));
				tvInventoryOverTarget.setText(formatCurrency(overviewHomeResponse.getInventory().getOver_max()));
				tvInfoProductCount.setText(formatCurrency(overviewHomeResponse.getGoods().getProduct()));
				tvInfoProductCustomerCard.setText(formatCurrency(overviewHomeResponse.getGoods().getCard()));
				tvInfoProductPackage.setText(formatCurrency(overviewHomeResponse.getGoods().getPack()));
				tvInfoProductService.setText(formatCurrency(overviewHomeResponse.getGoods().getService()));

				todayPaymentValue.setText(formatCurrency(overviewHomeResponse.getOverview().getSale_revenue()));
				tvToDayCustomerBack.setText(getString(R.string.older_customer) + " " + formatCurrency(overviewHomeResponse.getOverview().getReturn_customer()));
				tvToDayCustomerBook.setText(getString(R.string.customer_book) + " " + formatCurrency(overviewHomeResponse.getOverview().getBooking()));
				tvToDayCustomerCancel.setText(getString(R.string.customer_cancel) + " " + formatCurrency(overviewHomeResponse.getOverview().getCancel_booking()));
				tvToDaynewCustomer.setText(getString(R.string.new_customer) + " " + formatCurrency(overviewHomeResponse.getOverview().getNew_customer()));
				tvToDayNumberOrder.setText(getString(R.string.number_order) + " " + formatCurrency(overviewHomeResponse.getOverview().getSale_order()));
				tvToDayNumberProduct.setText(getString(R.string.number_product) + " " + formatCurrency(overviewHomeResponse.getOverview().getSale_order_quantity()));
			}
		}
	}

	/**
	 * The six titles must stay in the order that the index constants assume.
	 */
	private void showDialogChooser() {
		ActionSheet.createBuilder(getContext(), getChildFragmentManager())
				.setCancelButtonTitle(getString(R.string.btn_cancel))
				.setOtherButtonTitles(getString(R.string.item_today), getString(R.string.item_yesterday), getString(R.string.item_weekly), getString(R.string.item_this_month), getString(R.string.item_last_month), getString(R.string.item_option))
				.setCancelableOnTouchOutside(true)
				.setListener(this).show();
	}

	@Override
	public void onDismiss(ActionSheet actionSheet, boolean isCancel) {

	}

	/**
	 * index is the position of the tapped title. Each preset ends in getData, which replaces the
	 * stored range and requests revenue again.
	 */
	@Override
	public void onOtherButtonClick(ActionSheet actionSheet, int index) {
		AppLog.d("ButtonChoose", "" + index);
		switch (index) {
			case TODAY:
				getToday();
				break;
			case YESTERDAY:
				getYesterday();
				break;
			case LAST_WEEK:
				getWeekly();
				break;
			case THAT_MONTH:
				getThatMonth();
				break;
			case LAST_MONTH:
				getLastMonth();
				break;
			case OPTIONAL:
				// Posting moves the picker out of this action sheet callback and into a later pass
				// of the main loop. isAdded is checked again because the fragment may have been
				// removed in between.
				handler.postDelayed(new Runnable() {
					@Override
					public void run() {
						if (isAdded())
							DatePickerDialogFragment.newInstance().setOnDateChooseListener(onDateChooseListener).show(getChildFragmentManager(), null);
					}
				}, 1);
				break;
			default:
				break;
		}
	}

	/**
	 * Previous calendar month, first to last day.
	 */
	private void getLastMonth() {
		Calendar calendar = Calendar.getInstance();
		// from the first day, so that going back a month never overflows into this one (31 March)
		calendar.set(Calendar.DAY_OF_MONTH, 1);
		// In January this gives month -1. Calendar's lenient handling turns that into December of
		// the previous year, and YEAR is read afterwards so it follows.
		calendar.set(Calendar.MONTH, calendar.get(Calendar.MONTH) - 1);
		// MONTH is zero-based, hence the +1. The day string is the month's actual minimum, which
		// is always 1.
		startDate = calendar.get(Calendar.YEAR) + "-" + DatePickerDialogFragment.format2LenStr(calendar.get(Calendar.MONTH) + 1) + "-" + DatePickerDialogFragment.format2LenStr(calendar.getActualMinimum(Calendar.DAY_OF_MONTH));
		endDate = calendar.get(Calendar.YEAR) + "-" + DatePickerDialogFragment.format2LenStr(calendar.get(Calendar.MONTH) + 1) + "-" + DatePickerDialogFragment.format2LenStr(calendar.getActualMaximum(Calendar.DAY_OF_MONTH));
		getData(startDate, endDate);
	}

	/**
	 * Current month, from day 1 to its actual last day (28 or 29 for February).
	 */
	private void getThatMonth() {
		Calendar calendar = Calendar.getInstance();
		startDate = calendar.get(Calendar.YEAR) + "-" + DatePickerDialogFragment.format2LenStr(calendar.get(Calendar.MONTH) + 1) + "-" + DatePickerDialogFragment.format2LenStr(calendar.getActualMinimum(Calendar.DAY_OF_MONTH));
		endDate = calendar.get(Calendar.YEAR) + "-" + DatePickerDialogFragment.format2LenStr(calendar.get(Calendar.MONTH) + 1) + "-" + DatePickerDialogFragment.format2LenStr(calendar.getActualMaximum(Calendar.DAY_OF_MONTH));
		getData(startDate, endDate);
	}

	private void getWeekly() {
		Calendar calendar = Calendar.getInstance();
		// Going back past the start of the year rolls into the previous year through the same
		// leniency. The range ends today, so it spans 8 days.
		calendar.set(Calendar.DAY_OF_YEAR, calendar.get(Calendar.DAY_OF_YEAR) - 7);
		getData(Utils.getDate(calendar.getTimeInMillis() / 1000, "yyyy-MM-dd"), Utils.getDate(System.currentTimeMillis() / 1000, "yyyy-MM-dd"));
	}

	/**
	 * Start and end are both yesterday, so the chart gets one day.
	 */
	private void getYesterday() {
		Calendar calendar = Calendar.getInstance();
		calendar.set(Calendar.DAY_OF_YEAR, calendar.get(Calendar.DAY_OF_YEAR) - 1);
		getData(Utils.getDate(calendar.getTimeInMillis() / 1000, "yyyy-MM-dd"), Utils.getDate(calendar.getTimeInMillis() / 1000, "yyyy-MM-dd"));
	}

	/**
	 * Both ends are today's date.
	 */
	private void getToday() {
		getData(Utils.getDate(System.currentTimeMillis() / 1000, "yyyy-MM-dd"), Utils.getDate(System.currentTimeMillis() / 1000, "yyyy-MM-dd"));
	}

	/**
	 * Stores the range before requesting it, because the response handler has no other copy of the
	 * dates. The "0" argument is passed through as is.
	 */
	private void getData(String startDate, String endDate) {
		this.startDate = startDate;
		this.endDate = endDate;
		OverViewHomeRequest.getInstance().getRevenue(startDate, endDate, "0", onRevenueResponse);
	}

	/**
	 * Both branches are guarded by isAdded because the bound views may be gone by the time the
	 * request finishes.
	 */
	private OverViewHomeRequest.OnRevenueResponse onRevenueResponse = new OverViewHomeRequest.OnRevenueResponse() {
		@Override
		public void onSuccess(List<Revenue> data) {
			if (isAdded()) {
				progressbar.setVisibility(View.GONE);
				processDataRevenue(data);
			}
		}

		@Override
		public void onFail(String msg) {
			if (isAdded()) {
				progressbar.setVisibility(View.GONE);
				ToastLocal(getString(R.string.get_data_fail), Toast.LENGTH_SHORT);
			}
		}
	};

	private OverViewHomeRequest.OnOverviewResponse onOverviewResponse = new OverViewHomeRequest.OnOverviewResponse() {
		@Override
		public void onSuccess(OverViewHomeResponse data) {
			// Stored without an isAdded check so that a result arriving in the background is not
			// lost.
			overviewHomeResponse = data;
			updateOverviewUI();
		}

		@Override
		public void onFail(String msg) {
			if (isAdded())
				ToastLocal(getString(R.string.get_data_fail), Toast.LENGTH_SHORT);
		}
	};

	/**
	 * One-time chart setup. The data and the real date formatter come later from setData.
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
		xAxis.setGranularity(1f); // only intervals of 1 day
		xAxis.setLabelCount(5);

		// The fixed start string is used only until setData installs a formatter built from
		// startDate.
		IAxisValueFormatter xAxisFormatter = new DayAxisValueFormatter(mChart, "10-07-2017");
		xAxis.setValueFormatter(xAxisFormatter);

		IAxisValueFormatter custom = new MoneyAxisValueFormatter();

		YAxis leftAxis = mChart.getAxisLeft();
		leftAxis.setLabelCount(8, false);
		leftAxis.setValueFormatter(custom);
		leftAxis.setPosition(YAxis.YAxisLabelPosition.OUTSIDE_CHART);
		leftAxis.setSpaceTop(15f);
		// Bars start from zero, so revenue bars are never drawn from a raised baseline.
		leftAxis.setAxisMinimum(0f);

		YAxis rightAxis = mChart.getAxisRight();
		rightAxis.setEnabled(false);

		Legend l = mChart.getLegend();
		l.setEnabled(false);

		// Shares the x formatter instance created here. setData swaps the axis formatter but does
		// not rebuild the marker.
		XYMarkerView mv = new XYMarkerView(getContext(), xAxisFormatter);
		mv.setChartView(mChart); // For bounds control
		mChart.setMarker(mv); // Set the marker to the chart
	}

	/**
	 * count is the number of days, and revenues is the padded list from processDataRevenue. Bars
	 * take x = 1 through count + 1, so the list needs at least count + 2 entries.
	 */
	private void setData(int count, List<Revenue> revenues) {
		float start = 1f;

		ArrayList<BarEntry> yVals1 = new ArrayList<>();

		for (int i = (int) start; i < count + start + 1; i++) {
			float val = revenues.get(i).getRevenue();
			yVals1.add(new BarEntry(i, val));
		}

		BarDataSet set1;

		// When a data set already exists it is reused: values are replaced and both the data and
		// the chart are notified, so the axis ranges are recomputed for the new number of bars.
		if (mChart.getData() != null &&
				mChart.getData().getDataSetCount() > 0) {
			set1 = (BarDataSet) mChart.getData().getDataSetByIndex(0);
			set1.setValues(yVals1);

			// Rebuilt on every load so that the x labels count from the current startDate.
			IAxisValueFormatter xAxisFormatter = new DayAxisValueFormatter(mChart, startDate);
			mChart.getXAxis().setValueFormatter(xAxisFormatter);

			mChart.getData().notifyDataChanged();
			mChart.notifyDataSetChanged();
		} else {
			set1 = new BarDataSet(yVals1, "Doanh số");
			set1.setDrawIcons(false);
			set1.setColor(getResources().getColor(R.color.text_pink));

			ArrayList<IBarDataSet> dataSets = new ArrayList<>();
			dataSets.add(set1);

			BarData data = new BarData(dataSets);
			data.setValueTextSize(8f);
			data.setBarWidth(0.9f);

			IAxisValueFormatter xAxisFormatter = new DayAxisValueFormatter(mChart, startDate);
			mChart.getXAxis().setValueFormatter(xAxisFormatter);

			mChart.setData(data);
		}

		// Value labels are turned off on every data set, whatever setMaxVisibleValueCount allows.
		for (IDataSet iSet : mChart.getData().getDataSets()) {
			iSet.setDrawValues(false);
		}

		if (mChart.getData() != null) {
			mChart.getData().setHighlightEnabled(true);
			mChart.invalidate();
		}
		mChart.invalidate();

		// Replays the vertical grow-in each time a range is loaded.
		mChart.animateY(1500);
	}

	/**
	 * btnReportPager and btnReport lead to the same callback. Every forward is skipped while no
	 * listener is set.
	 */
	@OnClick({R.id.btnCalendarChooser, R.id.btnCustomer, R.id.btnProductPager, R.id.btnInventoryPager, R.id.btnOrderPager, R.id.btnReportPager, R.id.btnBookingPager, R.id.btnReport})
	public void onClick(View view) {
		switch (view.getId()) {
			case R.id.btnReportPager:
				if (onHomeEvent != null) {
					onHomeEvent.onReportClicked();
				}
				break;
			case R.id.btnOrderPager:
				if (onEventClickListener != null)
					onEventClickListener.onEvent(ItemMenu.TYPE_BILLING);
				break;
			case R.id.btnCustomer:
				if (onEventClickListener != null)
					onEventClickListener.onEvent(ItemMenu.TYPE_CUSTOMER);
				break;
			case R.id.btnBookingPager:
				if (onEventClickListener != null)
					onEventClickListener.onEvent(ItemMenu.TYPE_BOOKING);
				break;
			case R.id.btnReport:
				if (onHomeEvent != null) {
					onHomeEvent.onReportClicked();
				}
				break;
			case R.id.btnInventoryPager:
				if (onEventClickListener != null)
					onEventClickListener.onEvent(ItemMenu.TYPE_PRODUCT_IN_TRADE);
				break;
			case R.id.btnProductPager:
				if (onEventClickListener != null)
					onEventClickListener.onEvent(ItemMenu.TYPE_PRODUCT);
				break;
			case R.id.btnCalendarChooser:
				showDialogChooser();
				break;
		}
	}

	/**
	 * A custom range from the picker goes through the same path as the presets.
	 */
	private DatePickerDialogFragment.OnDateChooseListener onDateChooseListener = new DatePickerDialogFragment.OnDateChooseListener() {
		@Override
		public void OnDateChoose(String startDate, String endDate) {
			getData(startDate, endDate);
		}
	};

	/**
	 * Set by the host through setOnHomeEvent; it receives both report buttons.
	 */
	public interface OnHomeEvent {
		void onReportClicked();
	}

	/**
	 * eventType is one of the ItemMenu type constants passed in onClick.
	 */
	public interface OnEventClickListener {
		void onEvent(int eventType);
	}
}
