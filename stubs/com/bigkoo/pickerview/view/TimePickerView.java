// Stand-in for Android-PickerView (com.bigkoo.pickerview): a bottom dialog with the date picker popup's
// year, month and day wheels (common.popup.DatePickerPopup.Picker) set to today, and its cancel and
// confirm bar; confirm hands the chosen date to the options' OnTimeSelectListener.
package com.bigkoo.pickerview.view;

import android.app.Dialog;
import android.view.Gravity;
import android.view.ViewGroup;
import android.view.Window;

import com.bigkoo.pickerview.configure.PickerOptions;

import common.popup.DatePickerPopup;

import java.util.Calendar;

public class TimePickerView {

    private final Dialog dialog;

    public TimePickerView(PickerOptions options) {
        Calendar today = Calendar.getInstance();
        // The wheels ignore the options' date settings, while the real view takes its range, start
        // date and shown fields from PickerOptions.
        DatePickerPopup.Picker picker = new DatePickerPopup.Picker(options.context, 2100);
        picker.setAccurateHour(false);
        picker.setDate(0, today.get(Calendar.YEAR), today.get(Calendar.MONTH) + 1, today.get(Calendar.DAY_OF_MONTH), -1);
        dialog = new Dialog(options.context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(picker.withBar(options.textColorCancel, options.textColorConfirm, dialog::dismiss,
                (type, year, month, day, hour) -> {
                    Calendar chosen = Calendar.getInstance();
                    chosen.clear();
                    chosen.set(year, month - 1, day);
                    options.timeSelectListener.onTimeSelect(chosen.getTime(), null);
                }), new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        Window window = dialog.getWindow();
        if (window != null) {
            window.setGravity(Gravity.BOTTOM);
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
    }

    public void show() {
        dialog.show();
    }
}
