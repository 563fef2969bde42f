package testing

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.view.children
import androidx.fragment.app.Fragment
import io.noone.androidwallet.R
import io.noone.androidwallet.ui.mainscreen.MainActivity
import io.reactivex.rxjava3.plugins.RxJavaPlugins
import io.reactivex.rxjava3.schedulers.Schedulers
import org.robolectric.Robolectric
import org.robolectric.android.controller.ActivityController
import transaction.StoredData

/**
 * Drives the app from MainActivity as its user does: a fresh install (the software keystore in
 * place, the app's database empty), the screens shown in the main container, the keypad.
 */
object AppFlow {

    /** A fresh install: background work runs at once, the keystore exists and no wallet is stored. */
    fun freshInstall() {
        RxJavaPlugins.setIoSchedulerHandler { Schedulers.trampoline() }
        RxJavaPlugins.setComputationSchedulerHandler { Schedulers.trampoline() }
        SoftwareKeyStore.install()
        // The database outlives one test in this JVM: a fresh install starts with its tables empty.
        val clear = Thread { StoredData.database.clearAllTables() }
        clear.start()
        clear.join()
    }

    /** MainActivity as the launcher starts it. */
    fun launch(): ActivityController<MainActivity> {
        val controller = Robolectric.buildActivity(MainActivity::class.java).setup()
        ScreenHost.idle()
        return controller
    }

    /** The screen the main container shows. */
    fun screen(activity: MainActivity): Fragment? =
        activity.supportFragmentManager.findFragmentById(R.id.mainFragmentContainer)

    /** Runs the app until the main container shows a [T] (at most 5 s) and gives it. */
    inline fun <reified T : Fragment> awaitScreen(activity: MainActivity): T {
        ScreenHost.idleUntil { screen(activity) is T && screen(activity)!!.view != null }
        val shown = screen(activity)
        check(shown is T) { "Expected ${T::class.java.simpleName}, the app shows ${shown?.javaClass?.name}" }
        return shown
    }

    fun click(view: View) {
        view.performClick()
        ScreenHost.idle()
    }

    /** Types [code] on the keypad of the PIN screen [screen] (the key at position n types n). */
    fun typePin(screen: Fragment, code: String) {
        val keypad = screen.requireView().findViewById<ViewGroup>(R.id.footerPanel)
        val keys = keypad.children.filterIsInstance<TextView>().toList()
        code.forEach { digit -> click(keys[digit - '0']) }
    }
}
