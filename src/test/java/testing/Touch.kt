package testing

import android.os.SystemClock
import android.view.MotionEvent
import android.view.View

/** A finger put down and lifted on [view] at [fraction] of its width, half way down. */
fun tap(view: View, fraction: Float) {
    val x = view.width * fraction
    val y = view.height / 2f
    val time = SystemClock.uptimeMillis()
    for (action in listOf(MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP)) {
        val event = MotionEvent.obtain(time, time, action, x, y, 0)
        view.dispatchTouchEvent(event)
        event.recycle()
    }
}
