package resources

import pm.passTo

/** The memo row's click on the resources screen: a click into its presenter's memoClicks. */
class MemoClickSupplier(private val fragment: ResourcesFragment) : () -> Any? {

    override fun invoke(): Any? = Unit passTo fragment.pm.memoClicks
}
