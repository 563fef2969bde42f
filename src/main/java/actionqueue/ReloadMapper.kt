package actionqueue

import app.home.ui.MainPm
import io.reactivex.rxjava3.functions.Function

/** A reload asked for by the user: it passes force = true, so the caches are skipped. */
class ReloadMapper(val pm: MainPm, val id: Int) : Function<Any, Boolean> {
    override fun apply(click: Any): Boolean = true
}
