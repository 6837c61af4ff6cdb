/*
 * Lists bookings in a swipe-refreshable RecyclerView, filtered by a date and a status held as
 * strings, where an empty string means no filter. Each filter control sets one of the two strings
 * and calls getData, which reloads using both. The shared response listener replaces the list and
 * relabels both filter buttons. Reaching the last row appends a further page, and a row's status
 * can be changed through a popup that updates the booking on the server.
 */
package com.elrevan.fragment;

import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.baoyz.actionsheet.ActionSheet;
import com.elrevan.R;
import com.elrevan.adapter.BookingAdapter;
import com.elrevan.adapter.callback.OnLastPosition;
import com.elrevan.dialog.BookingSecondDetailDialogFragment;
import com.elrevan.dialog.BookingTypeAllPopupFragment;
import com.elrevan.dialog.BookingTypePopupFragment;
import com.elrevan.dialog.DatePickerDialogFragment;
import com.elrevan.fragment.callback.OnActionListener;
import com.elrevan.model.Booking;
import com.elrevan.request.BookingRequest;
import com.elrevan.request.callback.OnSuccessFailResponseListener;
import com.elrevan.utils.Utils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.List;

public class BookingFragment extends BaseFragment implements BookingAdapter.OnBookingChoose, BookingAdapter.OnBookingStatusChange {

    @BindView(R.id.btnStatus)
    TextView btnStatus;
    @BindView(R.id.btnTimeFilter)
    TextView btnTimeFilter;
    @BindView(R.id.rcData)
    RecyclerView rcData;
    @BindView(R.id.swRefresh)
    SwipeRefreshLayout swRefresh;
    /**
     * Used to post the date picker after the time filter sheet's click is handled.
     */
    private Handler handler;
    private BookingAdapter adapter;
    /**
     * The same list instance is given to the adapter, so it is changed in place and followed by
     * notifyDataSetChanged.
     */
    private List<Booking> bookings;
    /**
     * The list is indexed by the status value: 0, 1 and 2 for the three states, and 3 for all.
     */
    private List<String> statusLabels;
    /**
     * Either empty for all time or a yyyy-MM-dd day.
     */
    private String date;
    private String status;
    private BookingRequest request;
    private BookingRequest.OnBookingRequestResponseListener onBookingRequestResponseListener = new BookingRequest.OnBookingRequestResponseListener() {
        @Override
        public void onSuccess(List<Booking> bks) {
            if (isAdded()) {
                // removeAll with the list itself empties it in place, keeping the adapter's
                // reference valid.
                bookings.removeAll(bookings);
                bookings.addAll(bks);
                adapter.notifyDataSetChanged();
                // An empty date shows the full_time label instead of a blank button.
                btnTimeFilter.setText(date.equals("") ? getString(R.string.full_time) : date);
                // For example, status "1" gives index 1, the processed label, and "" gives index
                // 3, the all label.
                btnStatus.setText(statusLabels.get(getIntStatusValue()));
                swRefresh.setRefreshing(false);
            }
        }

        @Override
        public void onFail(String msg) {
            if (isAdded()) {
                ToastLocal(msg, Toast.LENGTH_SHORT);
                swRefresh.setRefreshing(false);
            }
        }
    };

    public static BookingFragment newInstance() {
        Bundle args = new Bundle();
        BookingFragment fragment = new BookingFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_booking, container, false);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Created in onViewCreated, which runs on the main thread, so posted runnables run there
        // too.
        handler = new Handler();

        statusLabels = Arrays.asList(getString(R.string.booking_waiting), getString(R.string.booking_processed),
                getString(R.string.booking_cancel), getString(R.string.booking_status_all));

        request = BookingRequest.getInstance();
        bookings = new ArrayList<>();
        adapter = new BookingAdapter(bookings);
        adapter.setOnBookingChoose(this);
        adapter.setOnBookingStatusChange(this);
        adapter.setOnLastPosition(new OnLastPosition() {
            @Override
            public void onLastPosition(int position) {
                // The request singleton tracks the next page, and its result is appended without
                // clearing the current rows.
                request.loadMore(new BookingRequest.OnBookingRequestResponseListener() {
                    @Override
                    public void onSuccess(List<Booking> moreBookings) {
                        if (isAdded()) {
                            bookings.addAll(moreBookings);
                            adapter.notifyDataSetChanged();
                        }
                    }

                    @Override
                    public void onFail(String msg) {

                    }
                });
            }
        });
        // Both filters start empty, so the first load covers all dates and all statuses.
        date = "";
        status = "";
        rcData.setAdapter(adapter);
        rcData.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));
        getData();

        swRefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // A swipe clears both filters rather than reloading with the current ones.
                date = "";
                status = "";
                getData();
            }
        });
    }

    private void getData() {
        // The spinner turns on here and is turned off by the shared response listener on both
        // success and failure.
        swRefresh.setRefreshing(true);
        request.getBookingList(date, status, "", onBookingRequestResponseListener);
    }

    /**
     * An empty status ("all") fails to parse and gives 3, the index of the "all" label. Any value
     * outside 0 to 3 would make statusLabels.get throw.
     */
    private int getIntStatusValue() {
        int intStatus;
        try {
            intStatus = Integer.parseInt(status);
        } catch (Exception e) {
            intStatus = 3;
        }
        return intStatus;
    }

    @OnClick({R.id.btnTimeFilter, R.id.btnStatus})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btnTimeFilter:
                // The four button indices reach onOtherButtonClick as 0 for today, 1 for
                // yesterday, 2 for picking a date and 3 for all.
                ActionSheet.createBuilder(getContext(), getChildFragmentManager())
                        .setCancelButtonTitle(getString(R.string.btn_cancel))
                        .setOtherButtonTitles(getString(R.string.item_today), getString(R.string.item_yesterday),
                                getString(R.string.item_option), getString(R.string.booking_all))
                        .setCancelableOnTouchOutside(true).setListener(onTimeFilterChange).show();
                break;
            case R.id.btnStatus:
                BookingTypeAllPopupFragment.newInstance()
                        .setOnActionListener(onStatusChange)
                        .show(getChildFragmentManager(), null);
                break;
        }
    }


    /**
     * Codes 0 to 2 become the status strings "0" to "2", and 3 clears the filter. Any other code
     * keeps the previous status but still reloads.
     */
    private OnActionListener onStatusChange = new OnActionListener() {
        @Override
        public void onClicked(int code) {
            switch (code) {
                case 0:
                    status = "0";
                    break;
                case 1:
                    status = "1";
                    break;
                case 2:
                    status = "2";
                    break;
                case 3:
                    status = "";
                    break;
            }
            getData();
        }
    };


    private ActionSheet.ActionSheetListener onTimeFilterChange = new ActionSheet.ActionSheetListener() {
        @Override
        public void onDismiss(ActionSheet actionSheet, boolean isCancel) {

        }

        @Override
        public void onOtherButtonClick(ActionSheet actionSheet, int index) {
            Calendar calendar = Calendar.getInstance();
            switch (index) {
                case 0:
                    // The time is divided by 1000 because Utils.getDate is given seconds.
                    date = Utils.getDate(calendar.getTimeInMillis() / 1000, "yyyy-MM-dd");
                    getData();
                    break;
                case 1:
                    // Calendar is lenient by default, so on the first day of a year, day 0 rolls
                    // back to the last day of the previous year.
                    calendar.set(Calendar.DAY_OF_YEAR, calendar.get(Calendar.DAY_OF_YEAR) - 1);
                    date = Utils.getDate(calendar.getTimeInMillis() / 1000, "yyyy-MM-dd");
                    getData();
                    break;
                case 2:
                    // The picker is posted with a 10 ms delay instead of shown here, so
                    // onShowPopup rechecks isAdded before using the child fragment manager.
                    handler.postDelayed(onShowPopup, 10);
                    break;
                case 3:
                    date = "";
                    getData();
                    break;
            }
        }
    };
    private Runnable onShowPopup = new Runnable() {
        @Override
        public void run() {
            if (isAdded())
                DatePickerDialogFragment
                        .newInstance(false).setOnDateChooseListener(onDateChooseListener).show(getChildFragmentManager(), null);
        }
    };
    private DatePickerDialogFragment.OnDateChooseListener onDateChooseListener = new DatePickerDialogFragment.OnDateChooseListener() {
        @Override
        public void OnDateChoose(String startDate, String endDate) {
            // Only the start date is used as the single-day filter; endDate is ignored.
            date = startDate;
            getData();
        }
    };

    @Override
    public void OnBookingChoose(Booking booking) {
        BookingSecondDetailDialogFragment.newInstance(booking).show(getChildFragmentManager(), null);
    }

    @Override
    public void OnChangeStatus(final Booking booking) {
        BookingTypePopupFragment.newInstance().setOnActionListener(new OnActionListener() {
            @Override
            public void onClicked(int code) {
                // The booking object in the list is changed before the request runs, so the row
                // shows the new status before the server answers. For example, popup code 2
                // becomes "2".
                booking.setStatus(code + "");
                BookingRequest.updateBooking(booking, onSuccessFailResponseListener);
            }
        }).show(getChildFragmentManager(), null);
    }


    private OnSuccessFailResponseListener onSuccessFailResponseListener = new OnSuccessFailResponseListener() {
        @Override
        public void onSuccess() {
            // On success only a redraw is needed, because the booking in the list already carries
            // the new status.
            if (isAdded()) {
                ToastLocal("Cập nhật thành công", Toast.LENGTH_SHORT);
                adapter.notifyDataSetChanged();
            }
        }

        @Override
        public void onFail() {
            if (isAdded()) {
                ToastLocal("Cập nhật thất bại", Toast.LENGTH_SHORT);
                // The list is read again, so the status written before the request gives way to
                // the one the server kept.
                getData();
            }
        }
    };

}
