package messages

/** A screen told when a flow ends with [FlowMessage.ClearBackStack], with the flow's result. */
interface BackStackClearListener {
    fun onBackStackClear(result: Any?)
}
