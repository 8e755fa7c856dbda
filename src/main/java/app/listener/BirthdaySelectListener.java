/*
 * Turns a date picked in DatePickerPopup into the questionnaire's birthday text, records it in the
 * activity's userAnswers and answers the question at position with it.
 */
package app.listener;

import cn.lannoro.lib_code.activity.QuestionActivity;
import cn.lannoro.lib_code.bean.QuestionAnswerBean;
import cn.lannoro.lib_code.bean.ShowQuestionBean;

import common.popup.DatePickerPopup;

import java.util.Locale;

/**
 * Des: 答题生日选择: the picked date is kept with the answers (birthday, solar or lunar, whether the
 * hour is left out) and answers the birthday question.
 */
public final class BirthdaySelectListener implements DatePickerPopup.OnDateSetListener {
    public final QuestionActivity activity;
    public final ShowQuestionBean question;
    public final int position;

    public BirthdaySelectListener(QuestionActivity activity, ShowQuestionBean question, int position) {
        this.activity = activity;
        this.question = question;
        this.position = position;
    }

    @Override
    public void onDateSet(int type, int year, int month, int day, int hour) {
        // Locale.US keeps ASCII digits whatever the device locale; month is written as given, with
        // no offset, and zero-padded to two digits like day.
        String birthday = String.format(Locale.US, "%04d-%02d-%02d", year, month, day);
        // A negative hour means none was picked, so the text stays date-only and clearHour becomes
        // 1; hour 8 adds " 08:00" and sets clearHour to 0.
        if (hour >= 0) {
            birthday = birthday + String.format(Locale.US, " %02d:00", hour);
        }
        QuestionAnswerBean answers = activity.userAnswers;
        answers.setBirthday(birthday);
        // Picker type 0 is recorded as solar (1); any other type is recorded as 0.
        answers.setIsSolar(type == 0 ? 1 : 0);
        answers.setClearHour(hour >= 0 ? 0 : 1);
        activity.answerQuestion(question, "notUse-" + birthday, birthday, position);
    }
}
