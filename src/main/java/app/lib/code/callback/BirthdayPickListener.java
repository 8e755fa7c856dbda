/*
 * Stores a date picked in the popup on AskTeacherActivity: a yyyy-MM-dd string, the calendar type
 * as given, and the time in milliseconds. It also shows the string on the birthday button.
 */
package app.lib.code.callback;

import android.widget.Button;

import cn.lannoro.lib_code.activity.AskTeacherActivity;

import com.velviria.lib_code.R;

import common.popup.DatePickerPopup;

import java.util.Calendar;
import java.util.Locale;

/**
 * Des: 提问生日选择: the picked date becomes the asker's birthday (shown on its button), its
 * calendar type and its time.
 */
public final class BirthdayPickListener implements DatePickerPopup.OnDateSetListener {
    public final AskTeacherActivity activity;

    public BirthdayPickListener(AskTeacherActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onDateSet(int type, int year, int month, int day, int hour) {
        // Locale.US keeps the digits ASCII. Year 1990, month 3 and day 5 give 1990-03-05, since
        // month arrives 1-based.
        String birthday = String.format(Locale.US, "%04d-%02d-%02d", year, month, day);
        Calendar calendar = Calendar.getInstance();
        calendar.clear();
        // clear zeroes the seconds and milliseconds, and Calendar months start at 0, hence month -
        // 1. A negative hour such as -1 becomes midnight in the device time zone.
        calendar.set(year, month - 1, day, Math.max(hour, 0), 0);
        activity.setBirthday(birthday);
        activity.setBirthType(type);
        activity.setBirthTime(calendar.getTimeInMillis());
        ((Button) activity.findViewById(R.id.inputBirthdayBtn)).setText(birthday);
    }
}
