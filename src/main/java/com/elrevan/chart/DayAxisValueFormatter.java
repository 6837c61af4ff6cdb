/*
 * Turns chart x values into date labels. X value 1 is the start date, and each further unit is one
 * more day. The constructor parses the start date once into day-of-year form. Each label request
 * rebuilds a calendar from that offset and picks a format based on how wide the chart's visible
 * range is.
 */
package com.elrevan.chart;

import com.github.mikephil.charting.charts.BarLineChartBase;
import com.github.mikephil.charting.components.AxisBase;
import com.github.mikephil.charting.formatter.IAxisValueFormatter;

import java.util.Calendar;

public class DayAxisValueFormatter implements IAxisValueFormatter {

    protected String[] mMonths = new String[]{
            "Jan", "Feb", "Mar",
            "Apr", "May", "Jun",
            "Jul", "Aug", "Sep",
            "Oct", "Nov", "Dec"
    };

    private String startDate;
    private BarLineChartBase<?> chart;
    private int startDay;
    private int startMonth;
    private int startYear;
    private int startDaysOfYear;

    public DayAxisValueFormatter(BarLineChartBase<?> chart, String startDate) {
        this.startDate = startDate;
        this.chart = chart;
        // Expects year-month-day separated by "-" with the year first. Fewer than three parts
        // throws ArrayIndexOutOfBoundsException, and non-numeric parts throw
        // NumberFormatException.
        String[] dateSplit = this.startDate.split("-");
        startDay = Integer.parseInt(dateSplit[2]);
        startMonth = Integer.parseInt(dateSplit[1]);
        startYear = Integer.parseInt(dateSplit[0]);
        Calendar calendar = Calendar.getInstance();
        calendar.set(Calendar.YEAR, startYear);
        // Calendar months are zero-based, so the parsed month is shifted down by one.
        calendar.set(Calendar.MONTH, startMonth - 1);
        calendar.set(Calendar.DAY_OF_MONTH, startDay);
        // The start date is stored as a day of the year so that later x values can be added to it
        // directly.
        startDaysOfYear = calendar.get(Calendar.DAY_OF_YEAR);
    }

    @Override
    public String getFormattedValue(float value, AxisBase axis) {
        Calendar calendar = Calendar.getInstance();
        calendar.set(Calendar.YEAR, startYear);
        // For example, with startDaysOfYear 40, value 1 gives day 40 and value 5 gives day 44. The
        // default lenient Calendar rolls a day-of-year past the year's end into the next year, so
        // the year is read back from the calendar rather than from startYear.
        calendar.set(Calendar.DAY_OF_YEAR, (int) (value - 1 + startDaysOfYear));
        String month = mMonths[calendar.get(Calendar.MONTH)];
        String year = calendar.get(Calendar.YEAR) + "";
        String day = "";
        // When more than 180 days are visible, labels drop the day and show only month and year.
        if (chart.getVisibleXRange() > 30 * 6) {
            day = month + " " + year;
        } else {
            int dayOfMonth = calendar.get(Calendar.DAY_OF_MONTH);
            String appendix = "th";
            // Picks the English ordinal suffix: 1, 21 and 31 take "st", 2 and 22 take "nd", 3 and
            // 23 take "rd", and every other day keeps "th".
            switch (dayOfMonth) {
                case 1:
                    appendix = "st";
                    break;
                case 21:
                    appendix = "st";
                    break;
                case 31:
                    appendix = "st";
                    break;
                case 2:
                    appendix = "nd";
                    break;
                case 22:
                    appendix = "nd";
                    break;
                case 3:
                    appendix = "rd";
                    break;
                case 23:
                    appendix = "rd";
                    break;
            }
            if (dayOfMonth == 0) {
                day = "";
            } else {
                day = dayOfMonth + appendix + " " + month;
            }
        }
        return day;
    }
}
