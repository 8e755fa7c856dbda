// Stand-in for the maker's date picker popup (common.popup.DatePickerPopup; the app also called it
// widget.picker.date.DatePickerPopup): a bottom popup with year, month, day and, when the hour is
// asked for, hour wheels; OK hands the date to the listener, Cancel closes it.
package common.popup;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.NumberPicker;
import android.widget.PopupWindow;

import java.util.Calendar;

public class DatePickerPopup {

    public interface OnDateSetListener {
        /** type as given to setDate (0 solar, 1 lunar); hour is -1 when the hour was not asked for. */
        void onDateSet(int type, int year, int month, int day, int hour);
    }

    public final Picker picker;
    public final PopupWindow popupWindow;

    public DatePickerPopup(Activity activity, final OnDateSetListener listener) {
        picker = new Picker(activity);
        LinearLayout content = new LinearLayout(activity);
        content.setOrientation(LinearLayout.VERTICAL);
        content.setBackgroundColor(Color.WHITE);
        LinearLayout bar = new LinearLayout(activity);
        Button cancel = new Button(activity);
        cancel.setText(android.R.string.cancel);
        Button ok = new Button(activity);
        ok.setText(android.R.string.ok);
        View space = new View(activity);
        bar.addView(cancel);
        bar.addView(space, new LinearLayout.LayoutParams(0, 1, 1f));
        bar.addView(ok);
        content.addView(bar);
        content.addView(picker);
        popupWindow = new PopupWindow(content, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        popupWindow.setBackgroundDrawable(new ColorDrawable(Color.WHITE));
        cancel.setOnClickListener(v -> popupWindow.dismiss());
        ok.setOnClickListener(v -> {
            popupWindow.dismiss();
            if (listener != null) {
                listener.onDateSet(picker.type, picker.year.getValue(), picker.month.getValue(), picker.day.getValue(),
                        picker.accurateHour ? picker.hour.getValue() : -1);
            }
        });
    }

    /** The wheels. */
    public static class Picker extends LinearLayout {
        final NumberPicker year, month, day, hour;
        int type;
        boolean accurateHour = true;

        Picker(Context context) {
            super(context);
            setGravity(Gravity.CENTER);
            year = wheel(1900, Calendar.getInstance().get(Calendar.YEAR));
            month = wheel(1, 12);
            day = wheel(1, 31);
            hour = wheel(0, 23);
            NumberPicker.OnValueChangeListener days = (p, oldValue, newValue) -> fitDays();
            year.setOnValueChangedListener(days);
            month.setOnValueChangedListener(days);
        }

        private NumberPicker wheel(int min, int max) {
            NumberPicker wheel = new NumberPicker(getContext());
            wheel.setMinValue(min);
            wheel.setMaxValue(max);
            addView(wheel);
            return wheel;
        }

        private void fitDays() {
            Calendar c = Calendar.getInstance();
            c.clear();
            c.set(year.getValue(), month.getValue() - 1, 1);
            day.setMaxValue(c.getActualMaximum(Calendar.DAY_OF_MONTH));
        }

        /** false: no hour wheel, the date only. */
        public void setAccurateHour(boolean accurateHour) {
            this.accurateHour = accurateHour;
            hour.setVisibility(accurateHour ? VISIBLE : GONE);
        }

        /** Shows this date; month counts from 1, an hour outside 0..23 leaves the hour wheel as it is. */
        public void setDate(int type, int year, int month, int day, int hour) {
            this.type = type;
            this.year.setValue(year);
            this.month.setValue(month);
            fitDays();
            this.day.setValue(day);
            if (hour >= 0 && hour <= 23) {
                this.hour.setValue(hour);
            }
        }
    }
}
