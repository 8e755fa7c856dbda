/*
 * Asks for a free test's questions by forwarding the handler and all five strings, unchanged and
 * in the same order, to PayManager.submitAnswer.
 */
package app.lib.code.net

import app.callback.ResponseHandler
import app.callback2.PayManager

/**
 * 免费测试题目: the first question of a free test is the answer request with no answer yet
 * (index, score, key and item empty), whose reply goes to ResponseHandler.handleQuestionAnswer.
 */
object QuestionApi {

    fun requestQuestionList(
        handler: ResponseHandler,
        productId: String,
        index: String,
        score: String,
        showKey: String,
        item: String
    ) {
        PayManager.submitAnswer(handler, productId, index, score, showKey, item)
    }
}
