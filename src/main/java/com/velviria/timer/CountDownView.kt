/*
 * Inflates a day, hour, minute and second display, styles it from XML attributes, and runs it as a
 * countdown. start schedules a CountDownTask on a new Timer. That task changes the time fields on
 * the Timer thread and posts CountDownRefresher through handler to redraw, then cancels the timer
 * and notifies the listener at zero. Detaching the view from the window cancels the timer.
 */
package com.velviria.timer

import android.content.Context
import android.graphics.Color
import android.os.Handler
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout
import app.widget.timer.CountDownRefresher
import com.velviria.guide.R
import java.util.Timer
import kotlinx.android.synthetic.main.timer_countdown_view.view.*

/**
 * 倒计时View
 */
class CountDownView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {

    /**
     * 天
     */
    var day: Int = 0
    /**
     * 时
     */
    var hour: Int = 0
    /**
     * 分
     */
    var minute: Int = 0

    /**
     * 秒
     */
    var second: Int = 0

    /**
     * 间隔
     */
    var period = 1000L

    /**
     * 背景,设置自定义样式时
     */
    var background: Int = R.drawable.timer_countdown_default_bg

    /**
     * 点颜色
     */
    var pointColor = Color.parseColor("#FF5D7D")

    /**
     * 倒计时文字颜色
     */
    var countDownTextColor = Color.WHITE

    /**
     * 定时器
     */
    internal var timer: Timer? = null

    // It is created in init, so it posts to the looper of the thread that constructs the view.
    internal var handler: Handler? = null

    /**
     * 监听结束回调
     */
    internal var countDownListener : CountDownListener ?= null

    fun setCountDownListener(countDownListener: CountDownListener) {
        this.countDownListener = countDownListener
    }

    // CountDownTask calls this on the Timer's background thread, not the UI thread.
    interface CountDownListener {
        fun onCountdownFinished()
    }

    // The background and colors are applied to the child views only here, so changing those
    // properties later has no visible effect.
    init {
        // 读取设置的attr属性
        val typedArray =
            context.theme.obtainStyledAttributes(attrs, R.styleable.CountDownView, defStyleAttr, 0)
        background =
                typedArray.getResourceId(R.styleable.CountDownView_countDownBg, R.drawable.timer_countdown_default_bg)
        pointColor = typedArray.getColor(R.styleable.CountDownView_countDownPointColor, Color.parseColor("#FF5D7D"))
        countDownTextColor = typedArray.getColor(R.styleable.CountDownView_countDownTextColor, Color.WHITE)
        typedArray.recycle()
        // Each start call replaces it with a new one, so a finished or cancelled countdown can start
        // again.
        timer = Timer()
        handler = Handler()
        LayoutInflater.from(context).inflate(R.layout.timer_countdown_view, this, true)
        countDownDay.setBackgroundResource(background)
        countDownDay.setTextColor(countDownTextColor)
        countDownHour.setBackgroundResource(background)
        countDownHour.setTextColor(countDownTextColor)
        countDownMinute.setBackgroundResource(background)
        countDownMinute.setTextColor(countDownTextColor)
        countDownSecond.setBackgroundResource(background)
        countDownSecond.setTextColor(countDownTextColor)
        coundPoint.setTextColor(pointColor)
        coundPointTwo.setTextColor(pointColor)
        coundPointThree.setTextColor(pointColor)
    }

    /**
     * 开启
     */
    fun start() {
        // With nothing to count, no timer starts and the finish callback never fires.
        if (day == 0 && hour == 0 && minute == 0 && second == 0) {
            return
        }
        // 取消正在运行的倒计时，免得两个任务同时递减
        timer?.cancel()
        timer = Timer()
        timer?.let { timer ->
            handler?.post(CountDownRefresher(this))
            // Posting first shows the starting values, and the zero delay then runs the first tick
            // at once, so a one-minute start shows 1:00 and then 0:59 almost immediately.
            timer.schedule(CountDownTask(timer, this@CountDownView),0, period)
        }
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // The countdown does not resume on reattach; start must be called again.
        timer?.cancel()
    }
}
