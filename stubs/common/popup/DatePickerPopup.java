// Stand-in for the maker's date picker popup (common.popup.DatePickerPopup): a bottom popup with
// year, month, day and, when the hour is asked for, hour wheels; OK hands the date to the listener,
// Cancel closes it. Its wheels and bar (Picker.withBar) are also the Android-PickerView stand-in's
// TimePickerView.
package common.popup;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.NumberPicker;
import android.widget.PopupWindow;
import android.widget.TextView;

import java.util.Calendar;

public class DatePickerPopup {

    public interface OnDateSetListener {
        /** type as given to setDate (0 solar, 1 lunar); hour is -1 when the hour was not asked for. */
        void onDateSet(int type, int year, int month, int day, int hour);
    }

    public final Picker picker;
    public final PopupWindow popupWindow;

    public DatePickerPopup(Activity activity, final OnDateSetListener listener) {
        picker = new Picker(activity, Calendar.getInstance().get(Calendar.YEAR));
        popupWindow = new PopupWindow(null, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        popupWindow.setBackgroundDrawable(new ColorDrawable(Color.WHITE));
        popupWindow.setContentView(picker.withBar(Color.DKGRAY, Color.DKGRAY, popupWindow::dismiss, listener));
    }

    /** The wheels: years from 1900 to the given last year, months from 1, days, hours 0..23. */
    public static class Picker extends LinearLayout {
        final NumberPicker year, month, day, hour;
        int type;
        boolean accurateHour = true;

        public Picker(Context context, int lastYear) {
            super(context);
            setGravity(Gravity.CENTER);
            year = wheel(1900, lastYear);
            month = wheel(1, 12);
            day = wheel(1, 31);
            hour = wheel(0, 23);
            NumberPicker.OnValueChangeListener days = (wheel, oldValue, newValue) -> fitDays();
            year.setOnValueChangedListener(days);
            month.setOnValueChangedListener(days);
        }

        private NumberPicker wheel(int min, int max) {
            NumberPicker wheel = new NumberPicker(getContext());
            wheel.setMinValue(min);
            wheel.setMaxValue(max);
            wheel.setWrapSelectorWheel(false);
            addView(wheel);
            return wheel;
        }

        private void fitDays() {
            Calendar calendar = Calendar.getInstance();
            calendar.clear();
            calendar.set(year.getValue(), month.getValue() - 1, 1);
            day.setMaxValue(calendar.getActualMaximum(Calendar.DAY_OF_MONTH));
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

        /**
         * These wheels under a bar of Cancel and OK (text colours as given): both run close; OK then hands
         * the date to listener.
         */
        public View withBar(int cancelColor, int okColor, Runnable close, OnDateSetListener listener) {
            LinearLayout bar = new LinearLayout(getContext());
            TextView cancel = button(android.R.string.cancel, cancelColor);
            TextView ok = button(android.R.string.ok, okColor);
            bar.addView(cancel);
            bar.addView(new View(getContext()), new LinearLayout.LayoutParams(0, 1, 1f));
            bar.addView(ok);
            cancel.setOnClickListener(v -> close.run());
            ok.setOnClickListener(v -> {
                close.run();
                listener.onDateSet(type, year.getValue(), month.getValue(), day.getValue(), accurateHour ? hour.getValue() : -1);
            });
            LinearLayout content = new LinearLayout(getContext());
            content.setOrientation(VERTICAL);
            content.setBackgroundColor(Color.WHITE);
            content.addView(bar);
            content.addView(this);
            return content;
        }

        private TextView button(int text, int color) {
            TextView button = new TextView(getContext());
            int padding = (int) (16 * getResources().getDisplayMetrics().density);
            button.setPadding(padding, padding / 2, padding, padding / 2);
            button.setText(text);
            button.setTextColor(color);
            return button;
        }
    }
}
