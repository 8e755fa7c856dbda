/*
 * Behaves exactly as OrderSyncListener; the constructor only narrows the activity type to
 * QuestionActivity.
 */
package cn.lannoro.lib_code.listener;

import cn.lannoro.lib_code.activity.QuestionActivity;

/**
 * Retry of a failed order sync in the questionnaire.
 */
public final class QuestionSyncListener extends OrderSyncListener {

    public QuestionSyncListener(QuestionActivity activity) {
        super(activity);
    }
}
