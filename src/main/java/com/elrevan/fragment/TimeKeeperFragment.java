/*
 * Lists time-keeping records for a date range and opens a detail popup for a tapped row. The range
 * is held in mStartTime and mEndTime, which both start as today's date; the date picker replaces
 * both, and getData then refetches. Each full fetch clears mTimeKeepers in place and refills it,
 * so the adapter built on that list sees the change after notifyDataSetChanged. A row tap makes a
 * second request for that record and shows the result in a popup while an overlay progress view is
 * visible.
 */
package com.elrevan.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.elrevan.R;
import com.elrevan.adapter.TimeKeeperAdapter;
import com.elrevan.dialog.DatePickerDialogFragment;
import com.elrevan.dialog.TimeKeeperDetailPopupFragment;
import com.elrevan.model.TimeKeeper;
import com.elrevan.request.TimeKeeperRequest;
import com.elrevan.utils.Utils;

import java.util.ArrayList;
import java.util.List;

public class TimeKeeperFragment extends BaseFragment implements TimeKeeperAdapter.OnTimeKeeperChooeseListener {

    @BindView(R.id.btnTimeFilter)
    TextView btnTimeFilter;
    @BindView(R.id.btnStatus)
    TextView btnStatus;
    @BindView(R.id.rcData)
    RecyclerView rcData;
    @BindView(R.id.swRefresh)
    SwipeRefreshLayout swRefresh;
    @BindView(R.id.progressbar)
    RelativeLayout progressbar;
    private TimeKeeperAdapter mTimeKeeperAdapter;
    private List<TimeKeeper> mTimeKeepers;
    private TimeKeeperRequest mRequest;
    /**
     * Range bounds, in yyyy-MM-dd form as set at startup; strings supplied by the picker are
     * passed to the request unchanged.
     */
    private String mStartTime;
    private String mEndTime;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_keeper, container, false);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        mTimeKeepers = new ArrayList<>();
        mRequest = TimeKeeperRequest.getInstance();
        mTimeKeeperAdapter = new TimeKeeperAdapter(mTimeKeepers);
        mTimeKeeperAdapter.setOnTimeKeeperChooeseListener(this);
        rcData.setAdapter(mTimeKeeperAdapter);


        // The overlay starts hidden; it is used only for the detail request, while list loads use
        // the swipe spinner.
        progressbar.setVisibility(View.GONE);
        // Both bounds start as the current day: the current time in seconds is formatted with the
        // date pattern, which gives a one-day range.
        mStartTime = Utils.getDate(System.currentTimeMillis() / 1000, "yyyy-MM-dd");
        mEndTime = Utils.getDate(System.currentTimeMillis() / 1000, "yyyy-MM-dd");
        rcData.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));

        swRefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                getData();
            }
        });

        getData();
    }

    /**
     * Full reload for the current range; it runs on start, on swipe and after a new range is
     * picked.
     */
    private void getData() {
        swRefresh.setRefreshing(true);
        mRequest.getTimeKeeper(mStartTime, mEndTime, onTimeKeepersListener);
    }

    private TimeKeeperRequest.OnTimeKeepersListener onTimeKeepersListener = new TimeKeeperRequest.OnTimeKeepersListener() {
        @Override
        public void onSuccess(List<TimeKeeper> data) {
            if (!isAdded()) {
                return;
            }
            // The label shows one date when the range is a single day and otherwise joins the
            // bounds as "start - end". It is set only on success, so after a failed fetch it still
            // shows the previous range even though the fields already hold the new one.
            btnTimeFilter.setText(mStartTime.equals(mEndTime) ? mStartTime : mStartTime + " - " + mEndTime);
            // Cleared and refilled in place so the adapter's list reference stays valid.
            mTimeKeepers.clear();
            mTimeKeepers.addAll(data);
            mTimeKeeperAdapter.notifyDataSetChanged();
            swRefresh.setRefreshing(false);
        }

        @Override
        public void onFail(String msg) {
            if (!isAdded()) {
                return;
            }
            ToastLocal(msg, Toast.LENGTH_SHORT);
            swRefresh.setRefreshing(false);
        }
    };

    /**
     * Empty argument bundle; nothing is read back from it.
     */
    public static TimeKeeperFragment newInstance() {

        Bundle args = new Bundle();

        TimeKeeperFragment fragment = new TimeKeeperFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @OnClick({R.id.btnTimeFilter, R.id.btnStatus})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btnTimeFilter:
                DatePickerDialogFragment.newInstance()
                        .setOnDateChooseListener(onDateChooseListener)
                        .show(getChildFragmentManager(), null);
                break;
            case R.id.btnStatus:
                break;
        }
    }

    private DatePickerDialogFragment.OnDateChooseListener onDateChooseListener = new DatePickerDialogFragment.OnDateChooseListener() {
        @Override
        public void OnDateChoose(String from, String to) {
            mStartTime = from;
            mEndTime = to;
            getData();
        }
    };

    @Override
    public void onTimeKeeperChoose(TimeKeeper timeKeeper, int position) {
        progressbar.setVisibility(View.VISIBLE);
        mRequest.getTimeKeeper(timeKeeper.getShift_date(), timeKeeper.getId(), onTimeKeeperListener);
    }

    private TimeKeeperRequest.OnTimeKeeperListener onTimeKeeperListener = new TimeKeeperRequest.OnTimeKeeperListener() {
        @Override
        public void onSuccess(TimeKeeper timeKeeper) {
            if (!isAdded()) {
                return;
            }
            // The popup is shown before the overlay is hidden. onFail also hides the overlay, so
            // it does not stay visible after a reply reaches an attached fragment.
            TimeKeeperDetailPopupFragment.newInstance(timeKeeper).show(getChildFragmentManager(), null);
            progressbar.setVisibility(View.GONE);
        }

        @Override
        public void onFail(String msg) {
            if (!isAdded()) {
                return;
            }
            progressbar.setVisibility(View.GONE);
            ToastLocal(msg, Toast.LENGTH_SHORT);
        }
    };
}
