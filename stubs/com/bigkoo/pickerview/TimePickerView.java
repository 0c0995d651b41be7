// Stand-in for the pickerview wheel-picker library, which no registry serves: a dialog with a
// DatePicker and a TimePicker (24 h) limited to the years of setRange, starting at setTime (or
// the last confirmed time); 确定 hands the picked minute to onTimeSelect.
package com.bigkoo.pickerview;

import android.content.Context;
import android.view.View;
import android.widget.DatePicker;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TimePicker;

import java.util.Calendar;
import java.util.Date;

public class TimePickerView extends BasePickerView {

    public enum Type {
        ALL
    }

    public interface OnTimeSelectListener {
        void onTimeSelect(Date date);
    }

    private final Type type;
    private int startYear = 1900;
    private int endYear = 2100;
    private Date time = new Date();
    private boolean cyclic;
    private OnTimeSelectListener onTimeSelectListener;
    private DatePicker datePicker;
    private TimePicker timePicker;

    public TimePickerView(Context context, Type type) {
        super(context);
        this.type = type;
    }

    public void setRange(int startYear, int endYear) {
        this.startYear = startYear;
        this.endYear = endYear;
    }

    public void setTime(Date date) {
        this.time = date;
    }

    /** Kept; the date and time pickers have no setting for it. */
    public void setCyclic(boolean cyclic) {
        this.cyclic = cyclic;
    }

    public void setOnTimeSelectListener(OnTimeSelectListener onTimeSelectListener) {
        this.onTimeSelectListener = onTimeSelectListener;
    }

    /**
     * The library draws its own scrolling wheels for year, month, day, hour and minute, while this
     * stub builds the view from the platform DatePicker and TimePicker instead.
     */
    @Override
    protected View createContent() {
        Calendar min = Calendar.getInstance();
        min.clear();
        min.set(startYear, Calendar.JANUARY, 1);
        Calendar max = Calendar.getInstance();
        max.clear();
        max.set(endYear, Calendar.DECEMBER, 31, 23, 59, 59);
        Calendar start = Calendar.getInstance();
        start.setTime(time);
        if (start.before(min)) {
            start = min;
        } else if (start.after(max)) {
            start = max;
        }

        datePicker = new DatePicker(context);
        datePicker.setMinDate(min.getTimeInMillis());
        datePicker.setMaxDate(max.getTimeInMillis());
        datePicker.updateDate(start.get(Calendar.YEAR), start.get(Calendar.MONTH), start.get(Calendar.DAY_OF_MONTH));
        timePicker = new TimePicker(context);
        timePicker.setIs24HourView(true);
        timePicker.setCurrentHour(start.get(Calendar.HOUR_OF_DAY));
        timePicker.setCurrentMinute(start.get(Calendar.MINUTE));

        LinearLayout layout = new LinearLayout(context);
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.addView(datePicker);
        layout.addView(timePicker);
        ScrollView scrollView = new ScrollView(context);
        scrollView.addView(layout);
        return scrollView;
    }

    @Override
    protected void confirm() {
        Calendar picked = Calendar.getInstance();
        picked.clear();
        picked.set(datePicker.getYear(), datePicker.getMonth(), datePicker.getDayOfMonth(),
                timePicker.getCurrentHour(), timePicker.getCurrentMinute(), 0);
        time = picked.getTime();
        if (onTimeSelectListener != null) {
            onTimeSelectListener.onTimeSelect(time);
        }
    }
}
