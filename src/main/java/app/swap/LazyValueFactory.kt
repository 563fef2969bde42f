package app.swap

import optionsadapter.OptionsAdapter

/**
 * Makes a screen's lazily built value; the kind names which. Kind 0: a [ChangellyFragment]'s
 * [OptionsAdapter], its rows' info taps bound to the sheet's actions.
 */
class LazyValueFactory(private val target: Any, private val kind: Int) : () -> Any {

    override fun invoke(): Any = when (kind) {
        0 -> {
            val fragment = target as ChangellyFragment
            OptionsAdapter(
                ChangellyFragment.ShowHelp(0, fragment, ChangellyFragment::class.java, "showHelp", "showHelp()V", 0),
                ChangellyFragment.ShowNotes(0, fragment, ChangellyFragment::class.java, "showNotes", "showNotes()V", 0),
                ChangellyFragment.ShowWithdrawInfo(0, fragment, ChangellyFragment::class.java, "showWithdrawInfo", "showWithdrawInfo()V", 0),
                ChangellyFragment.ShowPaymentInfo(0, fragment, ChangellyFragment::class.java, "showPaymentInfo", "showPaymentInfo()V", 0),
            )
        }
        else -> throw IllegalArgumentException("No lazy value of kind $kind")
    }
}
