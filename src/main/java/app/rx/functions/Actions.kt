package app.rx.functions

/** Callbacks that do nothing, for the slots of an operator the caller does not need. */
object Actions {
    @JvmField val EMPTY: RxConsumers.Empty = RxConsumers.Empty
}
