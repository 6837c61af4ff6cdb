/*
 * Shows a dialog with wheel pickers for a start date and, unless created with isDouble false, an
 * end date, and hands both to an OnDateChooseListener on Apply as zero-padded year-month-day
 * strings. onViewCreated fills the year and month lists, sets every position to today, then builds
 * each day list for its month. Each wheel listener stores its position, rebuilds the day list when
 * the year or month changes, and rewrites the date label from the wheels' current selections.
 * Apply passes the two labels' text, so the labels are the state that gets confirmed. show and
 * onDismiss pair up through backStackId so the dialog's back-stack entry is popped when it closes.
 */
package com.elrevan.dialog;

import android.content.DialogInterface;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bruce.pickerview.LoopScrollListener;
import com.bruce.pickerview.LoopView;
import com.elrevan.R;
import com.elrevan.utils.Utils;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

public class DatePickerDialogFragment extends DialogFragment {
    private static final String IS_DOUBLE = "is_double";
    private static final int MIN_YEAR = 1900;
    /**
     * Exclusive upper bound for the year lists: with the current year Y the lists run from 1900 to
     * Y, so index Y-1900 is the last one and is also today's year position. It is computed once,
     * when the class loads.
     */
    private static final int MAX_YEAR = Calendar.getInstance().get(Calendar.YEAR)+1;

    // Lịch bắt đầu
    private List<String> startYears;
    private List<String> startMonth;
    private List<String> startDays;
    /**
     * Positions are zero-based indexes into the matching lists: year position p means year p+1900,
     * the month position equals the Calendar.MONTH value 0 to 11, and the day position is the day
     * of the month minus 1.
     */
    private int startYearPos =0;
    private int startMonthPos =0;
    private int startDayPos =0;

    // Lịch kết thúc
    private List<String> endYears;
    private List<String> endMonth;
    /**
     * Rebuilt by initDayPickerView whenever the end year or month changes, so it may be shorter
     * than endDayPos + 1; getDateEnd and the end listeners clamp for that.
     */
    private List<String> enDays;
    private int endYearPos =0;
    private int endMonthPos =0;
    private int endDayPos =0;
    /**
     * The back-stack entry that show() added, until the dialog closes; -1 when there is none.
     */
    private int backStackId = -1;

    private OnDateChooseListener onDateChooseListener;

    @BindView(R.id.btnCancel)
    TextView btnCancel;
    @BindView(R.id.btnApply)
    TextView btnApply;
    @BindView(R.id.tvStartDateValue)
    TextView tvStartDateValue;
    @BindView(R.id.r1)
    ImageView r1;
    @BindView(R.id.lpStartYear)
    LoopView lpStartYear;
    @BindView(R.id.lpStartMonth)
    LoopView lpStartMonth;
    @BindView(R.id.lpStartDate)
    LoopView lpStartDate;
    @BindView(R.id.tvEndDateValue)
    TextView tvEndDateValue;
    @BindView(R.id.r11)
    ImageView r11;
    @BindView(R.id.lpEndYear)
    LoopView lpEndYear;
    @BindView(R.id.lpEndMonth)
    LoopView lpEndMonth;
    @BindView(R.id.lpEndDate)
    LoopView lpEndDate;
    @BindView(R.id.lnFrom)
    LinearLayout lnFrom;
    @BindView(R.id.lnEnd)
    LinearLayout lnEnd;

    /**
     * Scratch list: each initDayPickerView call replaces it with a new list and returns that same
     * list, which the caller then keeps as startDays or enDays.
     */
    private List<String> tmpDay;

    /**
     * Returns this so the call can be chained after newInstance. With no listener set, Apply does
     * nothing and the dialog stays open.
     */
    public DatePickerDialogFragment setOnDateChooseListener(OnDateChooseListener onDateChooseListener) {
        this.onDateChooseListener = onDateChooseListener;
        return this;
    }

    /**
     * The flag is kept in the arguments bundle, which onViewCreated and onClick read; the fragment
     * must be made through one of these factories or getArguments() returns null there.
     */
    public static DatePickerDialogFragment newInstance(boolean isDouble){
        Bundle bundle = new Bundle();
        bundle.putBoolean(IS_DOUBLE, isDouble);
        DatePickerDialogFragment fragment = new DatePickerDialogFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * Same as newInstance(true): both the start and the end pickers are shown.
     */
    public static DatePickerDialogFragment newInstance() {
        Bundle bundle = new Bundle();
        bundle.putBoolean(IS_DOUBLE, true);
        DatePickerDialogFragment fragment = new DatePickerDialogFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.popup_choose_start_end_date, container, false);
        // Fills the @BindView fields through DatePickerDialogFragment_ViewBinding; onViewCreated
        // and the click handler rely on them.
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        getDialog().setCanceledOnTouchOutside(true);

        // When false, the end section is hidden, but its pickers and label are still filled with
        // today's date, and Apply still passes that end text.
        boolean isDouble = getArguments().getBoolean(IS_DOUBLE);
        lnEnd.setVisibility(isDouble?View.VISIBLE:View.GONE);


        // Order matters: the lists and today's positions must exist before the wheels get their
        // data and before the day lists are built.
        initListDataValidate();
        initLooperViewYearStart();

        // Day lists are built with position 0; the real day position is applied a few lines below,
        // once both lists exist.
        startDays = initDayPickerView(startYearPos, startMonthPos, 0, lpStartDate);
        enDays = initDayPickerView(endYearPos, endMonthPos, 0, lpEndDate);

        // Labels start at today's date, read from the stored positions rather than from the
        // wheels.
        tvStartDateValue.setText(getDateStart());
        tvEndDateValue.setText(getDateEnd());
        lpStartDate.setInitPosition(startDayPos);
        lpEndDate.setInitPosition(endDayPos);
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void show(FragmentManager manager, String tag) {
        // Skips adding twice, so a repeated show() call while the dialog is attached (or about to
        // be) does nothing.
        if (!this.isAdded() && backStackId < 0) {
            FragmentTransaction transaction = manager.beginTransaction();
            transaction.add(this, tag);
            // Closing the dialog pops this entry again (onDismiss).
            transaction.addToBackStack(null);
            backStackId = transaction.commitAllowingStateLoss();
        }
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
        // Cancel, Apply, Back and a tap outside close the dialog itself, so its back-stack entry
        // would stay and take the host's next Back.
        if (backStackId >= 0 && isAdded() && !getFragmentManager().isStateSaved()) {
            getFragmentManager().popBackStack(backStackId, FragmentManager.POP_BACK_STACK_INCLUSIVE);
        }
        backStackId = -1;
    }

    /**
     * init value default
     */
    private void initListDataValidate() {
        startDayPos = 0;
        endDayPos = 0;

        startYears = new ArrayList<>();
        startMonth = new ArrayList<>();
        startDays  = new ArrayList<>();
        endYears = new ArrayList<>();
        endMonth = new ArrayList<>();
        enDays  = new ArrayList<>();

        // One entry per year from 1900 through the current year; both lists hold the same values
        // but are separate list objects.
        for(int i = 0; i< MAX_YEAR-MIN_YEAR; i++) {
            startYears.add(format2LenStr(i+MIN_YEAR));
            endYears.add(format2LenStr(i+MIN_YEAR));
        }
        // Months as "01" to "12", so a list index equals the Calendar.MONTH value.
        for(int i =0; i<12; i++) {
            startMonth.add(format2LenStr(i+1));
            endMonth.add(format2LenStr(i+1));
        }

        Calendar calendar =Calendar.getInstance();
        // Today's year is the last year index; today's day is stored zero-based, e.g. the 15th
        // becomes 14.
        startYearPos = calendar.get(Calendar.YEAR)-MIN_YEAR;
        startMonthPos = calendar.get(Calendar.MONTH);
        startDayPos = calendar.get(Calendar.DAY_OF_MONTH) - 1;
        endYearPos = calendar.get(Calendar.YEAR)-MIN_YEAR;
        endMonthPos = calendar.get(Calendar.MONTH);
        endDayPos = calendar.get(Calendar.DAY_OF_MONTH) - 1;
    }

    /**
     * init looper view year, month, day
     */
    private void initLooperViewYearStart() {
        // Each year or month change rebuilds the day list for the new month, keeping the stored
        // day position, then rebuilds the label from the wheels' getSelectedItem values rather
        // than from the stored positions.
        lpStartYear.setLoopListener(new LoopScrollListener() {
            @Override
            public void onItemSelect(int item) {
                startYearPos = item;
                startDays = initDayPickerView(startYearPos, startMonthPos, startDayPos, lpStartDate);

                // Clamp: if the day wheel still points past the new list, the last day is shown.
                // E.g. day 31 (index 30), then February of a non-leap year gives 28 entries, 30 >=
                // 28, so index 27 and "28".
                tvStartDateValue.setText(startYears.get(lpStartYear.getSelectedItem())+"-"
                        +startMonth.get(lpStartMonth.getSelectedItem())+"-"
                        +startDays.get(lpStartDate.getSelectedItem()>=startDays.size()?startDays.size()-1:lpStartDate.getSelectedItem()));
            }
        });
        lpStartMonth.setLoopListener(new LoopScrollListener() {
            @Override
            public void onItemSelect(int item) {
                startMonthPos = item;
                startDays = initDayPickerView(startYearPos, startMonthPos, startDayPos, lpStartDate);

                tvStartDateValue.setText(startYears.get(lpStartYear.getSelectedItem())+"-"
                        +startMonth.get(lpStartMonth.getSelectedItem())+"-"
                        +startDays.get(lpStartDate.getSelectedItem()>=startDays.size()?startDays.size()-1:lpStartDate.getSelectedItem()));
            }
        });
        // A day change only updates the position and the label; the day list stays as it is.
        lpStartDate.setLoopListener(new LoopScrollListener() {
            @Override
            public void onItemSelect(int item) {
                startDayPos = item;

                tvStartDateValue.setText(startYears.get(lpStartYear.getSelectedItem())+"-"
                        +startMonth.get(lpStartMonth.getSelectedItem())+"-"
                        +startDays.get(lpStartDate.getSelectedItem()>=startDays.size()?startDays.size()-1:lpStartDate.getSelectedItem()));
            }
        });

        // The end wheels mirror the start wheels, using the end fields.
        lpEndYear.setLoopListener(new LoopScrollListener() {
            @Override
            public void onItemSelect(int item) {
                endYearPos = item;
                enDays = initDayPickerView(endYearPos, endMonthPos, endDayPos, lpEndDate);
                tvEndDateValue.setText(endYears.get(lpEndYear.getSelectedItem())+"-"
                        +endMonth.get(lpEndMonth.getSelectedItem())+"-"
                        +enDays.get(lpEndDate.getSelectedItem()>=enDays.size()?enDays.size()-1:(lpEndDate.getSelectedItem())));
            }
        });
        lpEndMonth.setLoopListener(new LoopScrollListener() {
            @Override
            public void onItemSelect(int item) {
                endMonthPos = item;
                enDays = initDayPickerView(endYearPos, endMonthPos, endDayPos, lpEndDate);
                tvEndDateValue.setText(endYears.get(lpEndYear.getSelectedItem())+"-"
                        +endMonth.get(lpEndMonth.getSelectedItem())+"-"
                        +enDays.get(lpEndDate.getSelectedItem()>=enDays.size()?enDays.size()-1:(lpEndDate.getSelectedItem())));
            }
        });
        lpEndDate.setLoopListener(new LoopScrollListener() {
            @Override
            public void onItemSelect(int item) {
                endDayPos = item;
                tvEndDateValue.setText(endYears.get(lpEndYear.getSelectedItem())+"-"
                        +endMonth.get(lpEndMonth.getSelectedItem())+"-"
                        +enDays.get(lpEndDate.getSelectedItem()>=enDays.size()?enDays.size()-1:(lpEndDate.getSelectedItem())));
            }
        });

        // The day wheels get their lists later, in initDayPickerView; here only the year and month
        // lists and today's positions are set.
        lpStartYear.setDataList(startYears);
        lpStartMonth.setDataList(startMonth);
        lpEndYear.setDataList(endYears);
        lpEndMonth.setDataList(endMonth);

        lpStartYear.setInitPosition(startYearPos);
        lpStartMonth.setInitPosition(startMonthPos);
        lpEndYear.setInitPosition(endYearPos);
        lpEndMonth.setInitPosition(endMonthPos);

        // No wheel wraps around, so scrolling stops at the first and last entries.
        lpStartYear.setCanLoop(false);
        lpStartMonth.setCanLoop(false);
        lpStartDate.setCanLoop(false);
        lpEndYear.setCanLoop(false);
        lpEndMonth.setCanLoop(false);
        lpEndDate.setCanLoop(false);
    }

    /**
     * Builds "year-month-day" from the stored positions, clamping the day index to the list's last
     * entry just as the listeners do.
     */
    private String getDateStart() {
        return ""+startYears.get(startYearPos) +"-"+ startMonth.get(startMonthPos) + "-" +
                startDays.get(startDayPos >= startDays.size()?startDays.size()-1:startDayPos);
    }

    private String getDateEnd() {
        return ""+endYears.get(endYearPos) +"-"+ endMonth.get(endMonthPos) + "-" +
                enDays.get(endDayPos >= enDays.size()?enDays.size()-1:endDayPos);
    }

    /**
     * Pads values below 10 with one leading zero: 7 gives "07", 12 gives "12".
     */
    public static String format2LenStr(int num) {
        return (num < 10) ? "0" + num : String.valueOf(num);
    }


    /**
     * Builds the list from "01" through the month's last day, puts it in the given day wheel at
     * currentDayPos and returns it. For February of a leap year, getActualMaximum returns 29, so
     * the entries are "01" to "29".
     */
    private List<String> initDayPickerView(int currentYearPos, int currentMonthPos, int currentDayPos, LoopView dayLoopView){
        final Calendar calendar = Calendar.getInstance();
        tmpDay = new ArrayList<>();
        // start from day 1 so that setting the month never rolls over into the next one
        calendar.set(Calendar.DAY_OF_MONTH, 1);
        calendar.set(Calendar.YEAR, currentYearPos + MIN_YEAR);
        calendar.set(Calendar.MONTH,currentMonthPos);
        int dayMaxInMonth = calendar.getActualMaximum(Calendar.DAY_OF_MONTH);
        for(int i = 0; i < dayMaxInMonth; i++) {
            tmpDay.add(format2LenStr(i+1));
        }

        // tmpDay was just created as an ArrayList, so the cast holds.
        dayLoopView.setDataList((ArrayList<String>) tmpDay);
        dayLoopView.setInitPosition(currentDayPos);
        return tmpDay;
    }

    @OnClick({R.id.btnCancel, R.id.btnApply})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btnCancel:
                getDialog().dismiss();
                break;
            case R.id.btnApply:
                if(onDateChooseListener != null) {
                    // The start-not-after-end check applies only in two-date mode, and equal dates
                    // pass. On failure a toast is shown and the dialog stays open.
                    if(isValidate() || !getArguments().getBoolean(IS_DOUBLE)) {
                        // Both texts come from the labels, so the end text is passed even when the
                        // end section is hidden.
                        onDateChooseListener.OnDateChoose(tvStartDateValue.getText().toString(), tvEndDateValue.getText().toString());
                        getDialog().dismiss();
                    } else {
                        Toast.makeText(getContext(), R.string.startdate_validate, Toast.LENGTH_SHORT).show();
                    }
                }
                break;
        }
    }

    /**
     * Parses both labels with the yyyy-MM-dd pattern through Utils.getDate and compares their
     * millisecond times.
     */
    private boolean isValidate() {
        return Utils.getDate(tvStartDateValue.getText().toString(), "yyyy-MM-dd").getTime()
                <= Utils.getDate(tvEndDateValue.getText().toString(), "yyyy-MM-dd").getTime();
    }

    /**
     * endData receives the end label text; in single-date mode that is the today's date set in
     * onViewCreated, since the end wheels are hidden.
     */
    public interface OnDateChooseListener {
        void OnDateChoose(String startDate, String endData);
    }
}
