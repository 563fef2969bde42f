package testing

import android.os.Looper
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import io.noone.androidwallet.R
import navigation.NavigationMessage
import navigation.NavigationMessageHandler
import io.reactivex.rxjava3.plugins.RxJavaPlugins
import io.reactivex.rxjava3.schedulers.Schedulers
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf

/** The activity a screen is shown in: it keeps the navigation messages the screen sends up. */
class HostActivity : AppCompatActivity(), NavigationMessageHandler {
    val messages = mutableListOf<NavigationMessage>()

    override fun handleNavigationMessage(message: NavigationMessage): Boolean = messages.add(message)
}

/**
 * Shows one screen in an activity on the app's theme, with the app (io.noone.androidwallet.App) as the
 * manifest starts it. Work on the io scheduler runs at once on the calling thread; [idle] runs what was posted to
 * the main thread.
 */
object ScreenHost {

    fun <F : Fragment> show(fragment: F): F {
        RxJavaPlugins.setIoSchedulerHandler { Schedulers.trampoline() }
        val controller = Robolectric.buildActivity(HostActivity::class.java)
        controller.get().setTheme(R.style.AppTheme)
        val activity = controller.setup().get()
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, fragment, "screen").commitNow()
        idle()
        return fragment
    }

    /** The navigation messages [fragment] has sent to its activity. */
    fun messages(fragment: Fragment): List<NavigationMessage> = (fragment.requireActivity() as HostActivity).messages

    /** The row at [position] of [list], laid out as the screen shows it. */
    fun row(list: RecyclerView, position: Int): View {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.AT_MOST))
        list.layout(0, 0, 1080, list.measuredHeight)
        return list.findViewHolderForAdapterPosition(position)!!.itemView
    }

    fun idle() = shadowOf(Looper.getMainLooper()).idle()

    /** Runs the main thread's work until [done] holds, while work on other threads (coroutines) goes on; at most 60 s, as a loaded machine may take long. */
    fun idleUntil(done: () -> Boolean) {
        val end = System.currentTimeMillis() + 60_000
        while (true) {
            idle()
            if (done() || System.currentTimeMillis() > end) return
            Thread.sleep(10)
        }
    }
}
