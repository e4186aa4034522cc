// Replacement for Android-Pickers (not served here): a year-month picker dialog within a range; OK hands the picked year and month to the listener.
package cn.addapp.pickers.picker;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Build;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.NumberPicker;
import android.widget.TextView;

import java.util.Locale;

/**
 * show() opens a dialog with a year wheel and a month wheel limited to [rangeStart, rangeEnd],
 * starting at the selected item. 确定 calls OnYearMonthPickListener.onDatePicked with the year
 * ("2024") and the two-digit month ("03"); 取消 closes it.
 */
public class DatePicker {

    public static final int YEAR_MONTH = 1;

    public interface OnYearMonthPickListener {
        void onDatePicked(String year, String month);
    }

    private final Activity activity;
    /**
     * The mode is stored but never read: this stub only ever shows year and month, whereas the
     * library also offers year-month-day and month-day pickers.
     */
    private final int mode;
    private int startYear = 2010;
    private int startMonth = 1;
    private int endYear = 2020;
    private int endMonth = 12;
    private int selectedYear = -1;
    private int selectedMonth = -1;
    private boolean wheelModeEnable = false;
    private boolean lineVisible = true;
    private OnYearMonthPickListener onYearMonthPickListener;

    public DatePicker(Activity activity, int mode) {
        this.activity = activity;
        this.mode = mode;
    }

    public void setRangeStart(int startYear, int startMonth) {
        this.startYear = startYear;
        this.startMonth = startMonth;
    }

    public void setRangeEnd(int endYear, int endMonth) {
        this.endYear = endYear;
        this.endMonth = endMonth;
    }

    public void setSelectedItem(int year, int month) {
        this.selectedYear = year;
        this.selectedMonth = month;
    }

    /** true lets the wheels wrap around from their last value to their first. */
    public void setWheelModeEnable(boolean wheelModeEnable) {
        this.wheelModeEnable = wheelModeEnable;
    }

    /** Whether the lines around the selected value are drawn. */
    public void setLineVisible(boolean lineVisible) {
        this.lineVisible = lineVisible;
    }

    public void setOnDatePickListener(OnYearMonthPickListener listener) {
        this.onYearMonthPickListener = listener;
    }

    private static NumberPicker.Formatter twoDigits() {
        return new NumberPicker.Formatter() {
            @Override
            public String format(int value) {
                return String.format(Locale.US, "%02d", value);
            }
        };
    }

    private void setMonthRange(NumberPicker monthWheel, int year) {
        int min = year == startYear ? startMonth : 1;
        int max = year == endYear ? endMonth : 12;
        int keep = Math.min(Math.max(monthWheel.getValue(), min), max);
        monthWheel.setMinValue(min);
        monthWheel.setMaxValue(max);
        monthWheel.setValue(keep);
        monthWheel.setWrapSelectorWheel(wheelModeEnable);
    }

    public void show() {
        LinearLayout content = new LinearLayout(activity);
        content.setOrientation(LinearLayout.HORIZONTAL);
        content.setGravity(Gravity.CENTER);

        final NumberPicker yearWheel = new NumberPicker(activity);
        yearWheel.setDescendantFocusability(NumberPicker.FOCUS_BLOCK_DESCENDANTS);
        yearWheel.setMinValue(startYear);
        yearWheel.setMaxValue(Math.max(startYear, endYear));
        int year = selectedYear < 0 ? startYear : Math.min(Math.max(selectedYear, startYear), endYear);
        yearWheel.setValue(year);
        yearWheel.setWrapSelectorWheel(wheelModeEnable);

        final NumberPicker monthWheel = new NumberPicker(activity);
        monthWheel.setDescendantFocusability(NumberPicker.FOCUS_BLOCK_DESCENDANTS);
        monthWheel.setFormatter(twoDigits());
        monthWheel.setMinValue(1);
        monthWheel.setMaxValue(12);
        monthWheel.setValue(selectedMonth < 1 ? startMonth : selectedMonth);
        setMonthRange(monthWheel, year);

        // setLineVisible(false) hides the divider lines only on API 29 and up, because
        // setSelectionDividerHeight needs that level. Below it the setting has no effect, unlike
        // the library, whose own wheel view draws or hides the line on any version.
        if (!lineVisible && Build.VERSION.SDK_INT >= 29) {
            yearWheel.setSelectionDividerHeight(0);
            monthWheel.setSelectionDividerHeight(0);
        }
        yearWheel.setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {
            @Override
            public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                setMonthRange(monthWheel, newVal);
            }
        });

        content.addView(yearWheel);
        TextView yearLabel = new TextView(activity);
        yearLabel.setText("年");
        content.addView(yearLabel);
        content.addView(monthWheel);
        TextView monthLabel = new TextView(activity);
        monthLabel.setText("月");
        content.addView(monthLabel);

        new AlertDialog.Builder(activity)
                .setView(content)
                .setNegativeButton("取消", null)
                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        if (onYearMonthPickListener != null) {
                            onYearMonthPickListener.onDatePicked(String.valueOf(yearWheel.getValue()),
                                    String.format(Locale.US, "%02d", monthWheel.getValue()));
                        }
                    }
                })
                .show();
    }
}
