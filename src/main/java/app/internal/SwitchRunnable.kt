/*
 * Runs one of four actions chosen by kind on a target cast to the type that kind expects.
 */
package app.internal

import android.content.Context
import com.kizitonwose.calendarview.ui.CalendarAdapter
import com.kizitonwose.calendarview.ui.CalendarLayoutManager
import java.util.concurrent.LinkedBlockingQueue
import java.util.concurrent.ThreadPoolExecutor
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.rx3.RxSchedulerKt

class SwitchRunnable(val target: Any, val kind: Int) : Runnable {
    override fun run() {
        when (kind) {
            0 -> (target as PendingAction).perform()

            // Builds a fresh pool with no core threads and zero keep-alive, so its single worker
            // ends soon after the BackgroundTask finishes.
            1 -> ThreadPoolExecutor(
                0, 1, 0L, TimeUnit.MILLISECONDS, LinkedBlockingQueue()
            ).execute(BackgroundTask(target as Context, 2))

            // Any kind other than 0, 1 or 2 treats target as a CalendarLayoutManager and calls s()
            // on its CalendarAdapter.
            2 -> RxSchedulerKt.a(target as kotlin.jvm.internal.E_2)

            else -> ((target as CalendarLayoutManager).z0.adapter as CalendarAdapter).s()
        }
    }
}
