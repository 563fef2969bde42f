package commands

import androidx.fragment.app.Fragment
import app.ui.effects.ViewUtils
import io.reactivex.rxjava3.functions.Consumer

/** Kind 1, the market: a row was opened, so the keyboard goes away. */
class ClickCommandHandler(private val fragment: Fragment, private val kind: Int) : Consumer<Unit> {
    override fun accept(event: Unit) {
        when (kind) {
            1 -> ViewUtils.hideKeyboard(fragment)
            else -> throw IllegalArgumentException("ClickCommandHandler kind $kind")
        }
    }
}
