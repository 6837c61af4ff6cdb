/*
 * Shows the report pages as tabs. onCreateView inflates the layout and binds tabReport and
 * vpReport; onViewCreated then creates the page fragments once, wraps them in a ReportPagerAdapter
 * over the child fragment manager and links the tab strip to the pager. The bound fields are used
 * only in onViewCreated, which runs after onCreateView has set them.
 */
package com.elrevan.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.elrevan.R;
import com.elrevan.adapter.ReportPagerAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * The reports screen: eight tabs, in the title order of ReportPagerAdapter (revenue, store,
 * employee, product, customer, service, package, card).
 */
public class ReportFragment extends BaseFragment {
    @BindView(R.id.tabReport)
    TabLayout tabReport;
    @BindView(R.id.vpReport)
    ViewPager vpReport;

    /**
     * Built once; a later onViewCreated on the same instance shows the same pages again.
     */
    private List<BaseFragment> fragments;
    private ReportPagerAdapter adapter;

    public static ReportFragment newInstance() {

        // The Bundle is empty, and no arguments are read back in this class.
        Bundle args = new Bundle();

        ReportFragment fragment = new ReportFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_report, container, false);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        if (fragments == null) {
            fragments = new ArrayList<>();
            // The add order fixes each page's index, which has to line up with the titles
            // ReportPagerAdapter gives.
            fragments.add(PagerReportRevenue.newInstance());
            fragments.add(PagerReportStore.newInstance());
            fragments.add(PagerReportEmployee.newInstance());
            fragments.add(PagerReportProduct.newInstance());
            fragments.add(PagerReportCustomer.newInstance());
            fragments.add(PagerReportService.newInstance());
            fragments.add(PagerReportPackage.newInstance());
            fragments.add(PagerReportCard.newInstance());
        }
        // A new adapter is built for each new view and pager, while the page list is reused;
        // getChildFragmentManager ties the pages to this fragment.
        adapter = new ReportPagerAdapter(getChildFragmentManager(), fragments);
        vpReport.setAdapter(adapter);
        // Runs after setAdapter so the tab strip takes its tabs and titles from the adapter just
        // set.
        tabReport.setupWithViewPager(vpReport);
    }
}
