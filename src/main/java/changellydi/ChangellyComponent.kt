package changellydi

import app.swap.ChangellyFragment
import app.swap.ChangellyPm
import exchangedi.ExchangeComponent

/** Injects a [ChangellyFragment] (the floating order's sheet). */
interface ChangellyComponent {
    fun inject(fragment: ChangellyFragment)
}

/** A [ChangellyComponent] built from the exchange form's component. */
class ChangellyComponentImpl(private val parent: ExchangeComponent) : ChangellyComponent {

    override fun inject(fragment: ChangellyFragment) {
        fragment.changellyPm = ChangellyPm(parent.swapService, parent.resources)
    }
}
