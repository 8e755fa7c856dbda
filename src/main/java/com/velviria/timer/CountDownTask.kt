/*
 * Counts the view down by one second per Timer tick, borrowing from minute, hour and day, then
 * posts a CountDownRefresher to the view's handler so the display redraws.
 */
package com.velviria.timer

import android.app.Activity
import android.util.Log
import app.widget.timer.CountDownRefresher
import java.util.Timer
import java.util.TimerTask

/**
 * 倒计时任务
 */
class CountDownTask(private val timer: Timer, private val view: CountDownView) : TimerTask() {

    override fun run() {
        try {
            // A context that is not an Activity makes this cast throw; the error is only logged
            // and the tick goes on.
            if ((view.context as Activity).isFinishing) {
                view.timer?.cancel()
                return
            }
        } catch (e: kotlin.Exception) {
            Log.e("kitView",e.localizedMessage)
        }
        if (view.second - 1 >= 0) {
            view.second = view.second - 1
            // Zero can only be reached by decrementing, so a countdown with one second left ends
            // here, and the listener runs on the Timer thread.
            if (view.day == 0 && view.hour == 0 && view.minute == 0 && view.second == 0) {
                // 倒计时结束回调
                view.countDownListener?.onCountdownFinished()
                timer.cancel()
            }
        } else {
            view.second = 59
            view.minute -= 1
            if (view.minute < 0) {
                view.minute = 59
                view.hour -= 1
                if (view.hour < 0) {
                    view.hour = 23
                    view.day -= 1
                }
            }
        }
        view.handler?.post(CountDownRefresher(view))
    }
}
