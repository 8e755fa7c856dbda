// Stand-in for what the removed kotlin-android-extensions compiler plugin generated for
// `import kotlinx.android.synthetic.main.timer_countdown_view.view.*`: the layout's views as
// properties of the View that holds them.
package kotlinx.android.synthetic.main.timer_countdown_view.view

import android.view.View
import android.widget.TextView
import com.velviria.guide.R

val View.countDownDay: TextView get() = findViewById(R.id.countDownDay)
val View.countDownHour: TextView get() = findViewById(R.id.countDownHour)
val View.countDownMinute: TextView get() = findViewById(R.id.countDownMinute)
val View.countDownSecond: TextView get() = findViewById(R.id.countDownSecond)
val View.coundPoint: TextView get() = findViewById(R.id.coundPoint)
val View.coundPointTwo: TextView get() = findViewById(R.id.coundPointTwo)
val View.coundPointThree: TextView get() = findViewById(R.id.coundPointThree)
