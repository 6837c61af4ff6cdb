/*
 * Binds the views and click handlers of a HomeFragment to its fields, and releases them again. The
 * constructor finds each required view under the given root by id, casts it to the field's type
 * and assigns it to the target. Eight clickable views also get a debouncing listener that forwards
 * the click to target.onClick, and each of those views is kept in a private field. unbind reverses
 * this: it nulls the target's fields, detaches those eight listeners and marks the binding as
 * cleared, so it must be called at most once per constructed instance.
 */
package com.elrevan.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.github.mikephil.charting.charts.BarChart;
import com.elrevan.R;

/**
 * The type parameter lets a subclass of HomeFragment reuse this binding and still reach the fields
 * declared on HomeFragment.
 */
public class HomeFragment_ViewBinding<T extends HomeFragment> implements Unbinder {
  /**
   * Set by the constructor and nulled by unbind. A null value is how unbind tells that the
   * bindings were already cleared.
   */
  protected T target;

  /**
   * This and the seven fields below keep the views that received click listeners. unbind needs
   * them to detach those listeners, because the target's own fields are nulled first.
   */
  private View view2131689725;

  private View view2131689637;

  private View view2131689622;

  private View view2131689625;

  private View view2131689628;

  private View view2131689631;

  private View view2131689691;

  private View view2131689696;

  @UiThread
  public HomeFragment_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // Finds the view by id and casts it to TextView in one step, for fields that need no listener.
    target.tvCalendarChooser = Utils.findRequiredViewAsType(source, R.id.tvCalendarChooser, "field 'tvCalendarChooser'", TextView.class);
    // The view is found once and then used three ways: cast to RelativeLayout for the field,
    // stored for unbind, and given the click listener.
    view = Utils.findRequiredView(source, R.id.btnCalendarChooser, "field 'btnCalendarChooser' and method 'onClick'");
    target.btnCalendarChooser = Utils.castView(view, R.id.btnCalendarChooser, "field 'btnCalendarChooser'", RelativeLayout.class);
    view2131689725 = view;
    // The debouncing listener ignores repeat clicks that arrive before it re-enables clicks, so a
    // quick double tap calls target.onClick once. The anonymous class captures target, which is
    // why unbind removes it.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The field name and the layout id differ here (tvOrderValue and tvRevenueValues), so renaming
    // either side needs care.
    target.tvOrderValue = Utils.findRequiredViewAsType(source, R.id.tvRevenueValues, "field 'tvOrderValue'", TextView.class);
    target.tvDetailValue = Utils.findRequiredViewAsType(source, R.id.tvDetailValue, "field 'tvDetailValue'", TextView.class);
    target.tvBillingValue = Utils.findRequiredViewAsType(source, R.id.tvBillingValue, "field 'tvBillingValue'", TextView.class);
    target.tvDetailBillingValue = Utils.findRequiredViewAsType(source, R.id.tvDetailBillingValue, "field 'tvDetailBillingValue'", TextView.class);
    // Another name mismatch: tvServiceCount is bound to the tvProductCount id.
    target.tvServiceCount = Utils.findRequiredViewAsType(source, R.id.tvProductCount, "field 'tvServiceCount'", TextView.class);
    target.tvServiceCountDetailValue = Utils.findRequiredViewAsType(source, R.id.tvServiceCountDetailValue, "field 'tvServiceCountDetailValue'", TextView.class);
    target.ivGraph = Utils.findRequiredViewAsType(source, R.id.ivGraph, "field 'ivGraph'", ImageView.class);
    // The chart is looked up as a BarChart, so the layout must declare that class under chartHome.
    target.mChart = Utils.findRequiredViewAsType(source, R.id.chartHome, "field 'mChart'", BarChart.class);
    target.iv1 = Utils.findRequiredViewAsType(source, R.id.iv1, "field 'iv1'", ImageView.class);
    target.todayPaymentValue = Utils.findRequiredViewAsType(source, R.id.todayPaymentValue, "field 'todayPaymentValue'", TextView.class);
    target.tvToDayNumberOrder = Utils.findRequiredViewAsType(source, R.id.tvToDayNumberOrder, "field 'tvToDayNumberOrder'", TextView.class);
    target.tvToDayNumberProduct = Utils.findRequiredViewAsType(source, R.id.tvToDayNumberProduct, "field 'tvToDayNumberProduct'", TextView.class);
    target.tvToDaynewCustomer = Utils.findRequiredViewAsType(source, R.id.tvToDaynewCustomer, "field 'tvToDaynewCustomer'", TextView.class);
    target.tvToDayCustomerBack = Utils.findRequiredViewAsType(source, R.id.tvToDayCustomerBack, "field 'tvToDayCustomerBack'", TextView.class);
    target.tvToDayCustomerBook = Utils.findRequiredViewAsType(source, R.id.tvToDayCustomerBook, "field 'tvToDayCustomerBook'", TextView.class);
    target.tvToDayCustomerCancel = Utils.findRequiredViewAsType(source, R.id.tvToDayCustomerCancel, "field 'tvToDayCustomerCancel'", TextView.class);
    target.tvInventoryTonKho = Utils.findRequiredViewAsType(source, R.id.tvInventoryTonKho, "field 'tvInventoryTonKho'", TextView.class);
    target.tvInventoryOutStock = Utils.findRequiredViewAsType(source, R.id.tvInventoryOutStock, "field 'tvInventoryOutStock'", TextView.class);
    target.tvInventoryOutStockSoon = Utils.findRequiredViewAsType(source, R.id.tvInventoryOutStockSoon, "field 'tvInventoryOutStockSoon'", TextView.class);
    target.tvInventoryOverTarget = Utils.findRequiredViewAsType(source, R.id.tvInventoryOverTarget, "field 'tvInventoryOverTarget'", TextView.class);
    target.tvInfoProductCount = Utils.findRequiredViewAsType(source, R.id.tvInfoProductCount, "field 'tvInfoProductCount'", TextView.class);
    target.tvInfoProductService = Utils.findRequiredViewAsType(source, R.id.tvInfoProductService, "field 'tvInfoProductService'", TextView.class);
    target.tvInfoProductPackage = Utils.findRequiredViewAsType(source, R.id.tvInfoProductPackage, "field 'tvInfoProductPackage'", TextView.class);
    target.tvInfoProductCustomerCard = Utils.findRequiredViewAsType(source, R.id.tvInfoProductCustomerCard, "field 'tvInfoProductCustomerCard'", TextView.class);
    target.progressbar = Utils.findRequiredViewAsType(source, R.id.progressbar, "field 'progressbar'", ProgressBar.class);
    // The seven blocks from here follow the same find, cast, store and listen pattern as
    // btnCalendarChooser. Each one forwards to the same target.onClick, which tells them apart by
    // the clicked view.
    view = Utils.findRequiredView(source, R.id.btnReport, "field 'btnReport' and method 'onClick'");
    target.btnReport = Utils.castView(view, R.id.btnReport, "field 'btnReport'", LinearLayout.class);
    view2131689637 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btnReportPager, "field 'btnReportPager' and method 'onClick'");
    target.btnReportPager = Utils.castView(view, R.id.btnReportPager, "field 'btnReportPager'", LinearLayout.class);
    view2131689622 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btnOrderPager, "field 'btnOrderPager' and method 'onClick'");
    target.btnOrderPager = Utils.castView(view, R.id.btnOrderPager, "field 'btnOrderPager'", LinearLayout.class);
    view2131689625 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btnCustomer, "field 'btnCustomer' and method 'onClick'");
    target.btnCustomer = Utils.castView(view, R.id.btnCustomer, "field 'btnCustomer'", LinearLayout.class);
    view2131689628 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btnBookingPager, "field 'btnBookingPager' and method 'onClick'");
    target.btnBookingPager = Utils.castView(view, R.id.btnBookingPager, "field 'btnBookingPager'", LinearLayout.class);
    view2131689631 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btnInventoryPager, "field 'btnInventoryPager' and method 'onClick'");
    target.btnInventoryPager = Utils.castView(view, R.id.btnInventoryPager, "field 'btnInventoryPager'", LinearLayout.class);
    view2131689691 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btnProductPager, "field 'btnProductPager' and method 'onClick'");
    target.btnProductPager = Utils.castView(view, R.id.btnProductPager, "field 'btnProductPager'", LinearLayout.class);
    view2131689696 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  /**
   * Any subclass that overrides unbind must call this version so the HomeFragment fields and
   * listeners are still released.
   */
  @CallSuper
  @Override
  public void unbind() {
    T target = this.target;
    // A second call finds target already null and fails here instead of dereferencing the nulled
    // view fields below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Nulling every bound field stops the fragment from holding views after they are released.
    target.tvCalendarChooser = null;
    target.btnCalendarChooser = null;
    target.tvOrderValue = null;
    target.tvDetailValue = null;
    target.tvBillingValue = null;
    target.tvDetailBillingValue = null;
    target.tvServiceCount = null;
    target.tvServiceCountDetailValue = null;
    target.ivGraph = null;
    target.mChart = null;
    target.iv1 = null;
    target.todayPaymentValue = null;
    target.tvToDayNumberOrder = null;
    target.tvToDayNumberProduct = null;
    target.tvToDaynewCustomer = null;
    target.tvToDayCustomerBack = null;
    target.tvToDayCustomerBook = null;
    target.tvToDayCustomerCancel = null;
    target.tvInventoryTonKho = null;
    target.tvInventoryOutStock = null;
    target.tvInventoryOutStockSoon = null;
    target.tvInventoryOverTarget = null;
    target.tvInfoProductCount = null;
    target.tvInfoProductService = null;
    target.tvInfoProductPackage = null;
    target.tvInfoProductCustomerCard = null;
    target.progressbar = null;
    target.btnReport = null;
    target.btnReportPager = null;
    target.btnOrderPager = null;
    target.btnCustomer = null;
    target.btnBookingPager = null;
    target.btnInventoryPager = null;
    target.btnProductPager = null;

    // Each listener holds a reference to target, so clearing it breaks the link from the view back
    // to the fragment. The stored view is then dropped as well.
    view2131689725.setOnClickListener(null);
    view2131689725 = null;
    view2131689637.setOnClickListener(null);
    view2131689637 = null;
    view2131689622.setOnClickListener(null);
    view2131689622 = null;
    view2131689625.setOnClickListener(null);
    view2131689625 = null;
    view2131689628.setOnClickListener(null);
    view2131689628 = null;
    view2131689631.setOnClickListener(null);
    view2131689631 = null;
    view2131689691.setOnClickListener(null);
    view2131689691 = null;
    view2131689696.setOnClickListener(null);
    view2131689696 = null;

    // Marks this binding as cleared for the guard above.
    this.target = null;
  }
}
