/*
 * Shows a dialog with two rows of wheel pickers: the first picks a calendar date from 2000 through
 * the current year, and the second picks a time of day as hours, minutes and seconds. The second
 * row is hidden unless the arguments ask for two values. onViewCreated fills the value lists,
 * wires the wheel listeners, and sets the date wheels to today and the time wheels to 00:00:00.
 * Each wheel change rewrites its row's text view, and Apply passes both texts ("yyyy-MM-dd" and
 * "HH:mm:ss") to the listener. show and onDismiss share backStackId so the dialog's own back-stack
 * entry is popped when it closes.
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

public class DateTimePickerDialogFragment extends DialogFragment {

    @BindView(R.id.btnCancel) TextView btnCancel;
    @BindView(R.id.btnApply) TextView btnApply;
    @BindView(R.id.tvStartDateValue) TextView tvStartDateValue;
    @BindView(R.id.r1) ImageView r1;
    @BindView(R.id.lpStartYear) LoopView lpStartYear;
    @BindView(R.id.lpStartMonth) LoopView lpStartMonth;
    @BindView(R.id.lpStartDate) LoopView lpStartDate;
    @BindView(R.id.tvEndDateValue) TextView tvEndDateValue;
    @BindView(R.id.r11) ImageView r11;
    @BindView(R.id.lpEndYear) LoopView lpEndYear;
    @BindView(R.id.lpEndMonth) LoopView lpEndMonth;
    @BindView(R.id.lpEndDate) LoopView lpEndDate;
    @BindView(R.id.lnFrom) LinearLayout lnFrom;
    @BindView(R.id.lnEnd) LinearLayout lnEnd;

    /**
     * Receives the two texts shown when Apply is pressed: from is the date as year-month-day and
     * to is the time as hours:minutes:seconds, which is still sent when the time row is hidden.
     */
    public interface OnDateChooseListener {
        void OnDateChoose(String from, String to);
    }

    private OnDateChooseListener onDateChooseListener;

    /**
     * Returns this so the call can be chained after newInstance; the listener lives only in this
     * field, and while it is null Apply leaves the dialog open.
     */
    public DateTimePickerDialogFragment setOnDateChooseListener(OnDateChooseListener onDateChooseListener) {
        this.onDateChooseListener = onDateChooseListener;
        return this;
    }

    /**
     * LOOP DATA
     */
    private List<String> startYears;
    /**
     * startMonth holds "01" to "12", so its index equals the zero-based Calendar.MONTH value.
     */
    private List<String> startMonth;
    /**
     * The end lists back the time row: lpEndYear shows endHours, lpEndMonth shows endMinutes and
     * lpEndDate shows endSeconds.
     */
    private List<String> endMinutes;
    private List<String> endSeconds;
    /**
     * Rebuilt by initDayPickerView on each year or month change, so its size (28 to 31) follows
     * the selected month.
     */
    private List<String> startDays;
    private List<String> endHours;

    private static final String IS_DOUBLE = "is_double";
    private static final int MIN_YEAR = 2000;
    /**
     * Computed once when the class loads, as the current year plus one; the year loop stops before
     * it, so with current year Y the list runs from 2000 to Y, which is Y − 1999 entries.
     */
    private static final int MAX_YEAR = Calendar.getInstance().get(Calendar.YEAR) + 1;
    /**
     * Wheel indexes: initListDataValidate sets them from today and the wheel listeners update
     * them, while getDateStart and getDateEnd read them only for the first text.
     */
    private int startYearPos = 0;
    private int startMonthPos = 0;
    private int startDayPos = 0;
    private int endHourPos = 0;
    private int endMinutePos = 0;
    private int endSecondPos = 0;
    /**
     * The back-stack entry that show() added, until the dialog closes; -1 when there is none.
     */
    private int backStackId = -1;

    /**
     * Get instance of DateTimePickerDialogFragment class
     *
     * @param isDouble: If isDouble is true means select start date and end date, otherwise only select start date
     */
    public static DateTimePickerDialogFragment newInstance(boolean isDouble) {
        // IS_DOUBLE goes into the arguments Bundle, which the framework keeps when it recreates
        // the fragment, so onViewCreated can read it back.
        Bundle args = new Bundle();
        args.putBoolean(IS_DOUBLE, isDouble);
        DateTimePickerDialogFragment fragment = new DateTimePickerDialogFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Get the instance of DateTimePickerDialogFragment class (which display 2 times - from and to)
     */
    public static DateTimePickerDialogFragment newInstance() {
        // Equivalent to newInstance(true): both rows are shown.
        Bundle args = new Bundle();
        args.putBoolean(IS_DOUBLE, true);
        DateTimePickerDialogFragment fragment = new DateTimePickerDialogFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.popup_choose_date_time, container, false);
        // Fills the @BindView fields from the inflated root; every step in onViewCreated reads
        // them, so binding has to happen here first.
        ButterKnife.bind(this, root);
        return root;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        getDialog().setCanceledOnTouchOutside(true);
        int visibility = View.VISIBLE;
        // Only the end row is hidden; it is still filled below, so Apply sends its text in either
        // mode.
        if (getArguments().getBoolean(IS_DOUBLE)){
            visibility = View.VISIBLE;
        } else {
            visibility = View.GONE;
        }
        lnEnd.setVisibility(visibility);

        // Order matters: the lists and today's positions must exist before the wheels receive
        // them, and the day list needs startYearPos and startMonthPos set first.
        initListDataValidate();
        initLooperViewYearStart();
        // Builds the days of today's month with the wheel at index 0; the wheel is moved to
        // today's day at the end, after the text views are filled.
        startDays = initDayPickerView(startYearPos, startMonthPos, 0, lpStartDate);
        // Gives lpEndDate its 60-entry list; this is the only call that sets that wheel's data.
        endSeconds = getTime();

        // Both texts come from the stored positions, so the dialog opens showing today's date and
        // 00:00:00.
        tvStartDateValue.setText(getDateStart());
        tvEndDateValue.setText(getDateEnd());
        lpStartDate.setInitPosition(startDayPos);
        lpEndDate.setInitPosition(endSecondPos);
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
        // Adding an already added fragment throws, so a second show is ignored while this one is
        // attached or about to be.
        if (!isAdded() && backStackId < 0) {
            FragmentTransaction ft = manager.beginTransaction();
            ft.add(this, tag);
            // Closing the dialog pops this entry again (onDismiss).
            ft.addToBackStack(null);
            // Because addToBackStack was called, the commit returns the entry's id (not negative),
            // which onDismiss uses to pop exactly this entry; allowing state loss lets show run
            // after the host has saved its state.
            backStackId = ft.commitAllowingStateLoss();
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
        // Reset in every case so a later show call can add the dialog again.
        backStackId = -1;
    }

    private void initListDataValidate() {
        startDayPos = 0;
        endSecondPos = 0;
        startYears = new ArrayList<>();
        startMonth = new ArrayList<>();
        startDays = new ArrayList<>();
        endHours = new ArrayList<>();
        endMinutes = new ArrayList<>();
        endSeconds= new ArrayList<>();

        // Years run from MIN_YEAR up to MAX_YEAR − 1; format2LenStr leaves four-digit years
        // unchanged.
        for (int i = 0; i < (MAX_YEAR - MIN_YEAR); i++) {
            startYears.add(format2LenStr(MIN_YEAR + i));
        }
        for (int i = 0; i < 12; i++) {
            startMonth.add(format2LenStr(1 + i));
        }
        // endSeconds and endMinutes hold 00–59; endHours below holds 00–23.
        for (int i = 0; i < 60; i++) {
            endSeconds.add(format2LenStr(i));
            endMinutes.add(format2LenStr(i));
        }
        for (int i = 0; i < 24; i++) {
            endHours.add(format2LenStr(i));
        }

        Calendar calendar = Calendar.getInstance();
        // Index of today's year in startYears, e.g. 0 for 2000.
        startYearPos = calendar.get(Calendar.YEAR) - MIN_YEAR;
        // Calendar.MONTH is zero-based, matching startMonth, where index 0 is "01".
        startMonthPos = calendar.get(Calendar.MONTH);
        // Day of month is one-based, so day 15 becomes index 14.
        startDayPos = calendar.get(Calendar.DAY_OF_MONTH)-1;
        endHourPos = 0;
        endMinutePos = 0;
        endSecondPos = 0;
    }

    /**
     * Registers a listener on each of the six wheels, then gives the year, month, hour and minute
     * wheels their lists and starting indexes; the day and seconds wheels get theirs from
     * initDayPickerView and getTime. Date wheels stop at their ends, while time wheels wrap, so
     * scrolling past 59 returns to 00.
     */
    private void initLooperViewYearStart() {
        // listener
        lpStartYear.setLoopListener(new LoopScrollListener() {
            @Override
            public void onItemSelect(int item) {
                // A year change can change February's length, so the day list is rebuilt, keeping
                // the current day index.
                startYearPos = item;
                startDays = initDayPickerView(startYearPos, startMonthPos, startDayPos, lpStartDate);
                // The day index is clamped to the new list's last entry: day 31 (index 30) with a
                // 30-day month selected gives index 29, shown as "30".
                tvStartDateValue.setText(startYears.get(lpStartYear.getSelectedItem()) + "-" + startMonth.get(lpStartMonth.getSelectedItem()) + "-" + startDays.get(lpStartDate.getSelectedItem()>=startDays.size()?startDays.size()-1:lpStartDate.getSelectedItem()));
            }
        });

        lpStartMonth.setLoopListener(new LoopScrollListener() {
            @Override
            public void onItemSelect(int item) {
                startMonthPos = item;
                // A month change rebuilds the day list, e.g. 28 entries for February of a non-leap
                // year and 29 in a leap year.
                startDays = initDayPickerView(startYearPos, startMonthPos, startDayPos, lpStartDate);
                tvStartDateValue.setText(startYears.get(lpStartYear.getSelectedItem()) + "-" + startMonth.get(lpStartMonth.getSelectedItem()) + "-" + startDays.get(lpStartDate.getSelectedItem()>=startDays.size()?startDays.size()-1:lpStartDate.getSelectedItem()));
            }
        });

        lpStartDate.setLoopListener(new LoopScrollListener() {
            @Override
            public void onItemSelect(int item) {
                // Only the day changes, so the existing startDays list is used.
                startDayPos = item;
                tvStartDateValue.setText(startYears.get(lpStartYear.getSelectedItem()) + "-" + startMonth.get(lpStartMonth.getSelectedItem()) + "-" + startDays.get(lpStartDate.getSelectedItem()>=startDays.size()?startDays.size()-1:lpStartDate.getSelectedItem()));
            }
        });

        lpEndYear.setLoopListener(new LoopScrollListener() {
            @Override
            public void onItemSelect(int item) {
                // The time text is rebuilt from the current selections of all three time wheels,
                // not only the one that moved.
                endHourPos = item;
                tvEndDateValue.setText(endHours.get(lpEndYear.getSelectedItem()) + ":" + endMinutes.get(lpEndMonth.getSelectedItem()) + ":" + endSeconds.get(lpEndDate.getSelectedItem()>=endSeconds.size()?endSeconds.size()-1:lpEndDate.getSelectedItem()));
            }
        });

        lpEndMonth.setLoopListener(new LoopScrollListener() {
            @Override
            public void onItemSelect(int item) {
                endMinutePos = item;
                tvEndDateValue.setText(endHours.get(lpEndYear.getSelectedItem()) + ":" + endMinutes.get(lpEndMonth.getSelectedItem()) + ":" + endSeconds.get(lpEndDate.getSelectedItem()>=endSeconds.size()?endSeconds.size()-1:lpEndDate.getSelectedItem()));
            }
        });

        lpEndDate.setLoopListener(new LoopScrollListener() {
            @Override
            public void onItemSelect(int item) {
                endSecondPos = item;
                tvEndDateValue.setText(endHours.get(lpEndYear.getSelectedItem()) + ":" + endMinutes.get(lpEndMonth.getSelectedItem()) + ":" + endSeconds.get(lpEndDate.getSelectedItem()>=endSeconds.size()?endSeconds.size()-1:lpEndDate.getSelectedItem()));
            }
        });
        // set data
        lpStartYear.setDataList(startYears);
        lpStartMonth.setDataList(startMonth);
        lpEndYear.setDataList(endHours);
        lpEndMonth.setDataList(endMinutes);
        // set position
        lpStartYear.setInitPosition(startYearPos);
        lpStartMonth.setInitPosition(startMonthPos);
        lpEndYear.setInitPosition(endHourPos);
        lpEndMonth.setInitPosition(endMinutePos);

        lpStartYear.setCanLoop(false);
        lpStartMonth.setCanLoop(false);
        lpStartDate.setCanLoop(false);

        lpEndYear.setCanLoop(true);
        lpEndMonth.setCanLoop(true);
        lpEndDate.setCanLoop(true);
    }

    private String getDateStart() {
        // Clamps the day index as the listeners do, since startDayPos can exceed a shorter month's
        // last index.
        return startYears.get(startYearPos) + "-" + startMonth.get(startMonthPos) + "-" + startDays.get(startDayPos>=startDays.size()?startDays.size()-1:startDayPos);
    }

    private String getDateEnd() {
        return endHours.get(endHourPos) + ":" + endMinutes.get(endMinutePos) + ":" + endSeconds.get(endSecondPos>=endSeconds.size()?endSeconds.size()-1:endSecondPos);
    }

    /**
     * Pads 0 to 9 with a leading zero, e.g. 7 gives "07"; values of 10 and above, such as years,
     * pass through unchanged.
     */
    public static String format2LenStr(int num) {
        return (num < 10) ? "0" + num : String.valueOf(num);
    }

    /**
     * Reassigned on each initDayPickerView call; the returned list is the same object that the day
     * wheel displays and startDays holds.
     */
    private List<String> tmpDay;

    /**
     * Init day picker view, that is changed by month and year
     *
     * @param mYear
     * @param mMonth
     * @param mDay
     * @return
     */
    private List<String> initDayPickerView(int mYear, int mMonth, int mDay, LoopView lpDate) {
        Calendar mycal = Calendar.getInstance();
        tmpDay = new ArrayList<>();
        // start from day 1 so that setting the month never rolls over into the next one
        mycal.set(Calendar.DAY_OF_MONTH, 1);
        // mYear is an index into startYears, so MIN_YEAR is added back: index 3 gives 2003.
        mycal.set(Calendar.YEAR, mYear + MIN_YEAR);
        // mMonth is already zero-based like Calendar.MONTH.
        mycal.set(Calendar.MONTH, mMonth);
        // Number of days in that month of that year, e.g. 29 for February of a leap year.
        int maxDay = mycal.getActualMaximum(Calendar.DAY_OF_MONTH);
        for (int i = 0; i < maxDay; i++) { // get max day of month and add to array
            tmpDay.add(format2LenStr(i + 1));
        }
        // The cast holds because tmpDay was built as an ArrayList.
        lpDate.setDataList((ArrayList<String>) tmpDay);
        // Moves the wheel to mDay; the listeners pass the previously selected day index.
        lpDate.setInitPosition(mDay);
        return tmpDay;
    }

    /**
     * Builds a fresh 00–59 list for the seconds wheel, sets it on lpEndDate at index 0 and returns
     * it for endSeconds.
     */
    private List<String> getTime() {
        List<String> strings = new ArrayList<>();
        for (int i = 0; i < 60; i++) { // values 00 to 59
            strings.add(format2LenStr(i));

        }
        lpEndDate.setDataList((ArrayList<String>) strings);
        lpEndDate.setInitPosition(0);
        return strings;
    }

    @OnClick({R.id.btnCancel, R.id.btnApply})
    public void onClick(View view) {
        // Cancel only closes the dialog. Apply hands both texts to the listener and closes, but
        // only when a listener is set; without one the dialog stays open. Closing runs onDismiss,
        // which pops the back-stack entry.
        switch (view.getId()) {
            case R.id.btnCancel:
                getDialog().dismiss();
                break;
            case R.id.btnApply:
                if (onDateChooseListener != null) {
                    onDateChooseListener.OnDateChoose(tvStartDateValue.getText().toString(), tvEndDateValue.getText().toString());
                    getDialog().dismiss();
                }
                break;
        }
    }

    /**
     * Method to validate start date and end date
     * @return
     */
    private boolean isValidate() {
        return Utils.getDate(tvStartDateValue.getText().toString(), "yyyy-MM-dd").getTime() <= Utils.getDate(tvEndDateValue.getText().toString(), "yyyy-MM-dd").getTime();
    }
}
