package testing

import androidx.fragment.app.Fragment
import io.reactivex.rxjava3.plugins.RxJavaPlugins

/** For screens that read the database on the io scheduler: Room refuses reads on the main thread, as on a device. */
object OffMain {

    /** Shows [fragment] as [ScreenHost.show] does, with its io work on the io threads. */
    fun <F : Fragment> show(fragment: F): F {
        val activity = ScreenHost.show(Fragment()).requireActivity()
        RxJavaPlugins.setIoSchedulerHandler(null)
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, fragment, "screen").commitNow()
        ScreenHost.idle()
        return fragment
    }

    /** Runs [work] on a thread of its own and waits for it. */
    fun run(work: () -> Unit) {
        var failure: Throwable? = null
        val worker = Thread { try { work() } catch (e: Throwable) { failure = e } }
        worker.start()
        worker.join()
        failure?.let { throw it }
    }
}
