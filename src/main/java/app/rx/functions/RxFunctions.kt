package app.rx.functions

/** Callbacks that do nothing, for the slots of an operator the caller does not need. */
object RxFunctions {
    @JvmField val EMPTY_ACTION: RxConsumers.Empty = RxConsumers.Empty
    @JvmField val emptyAction: RxConsumers.Empty = RxConsumers.Empty
    @JvmField val EMPTY_CONSUMER: RxConsumers.Empty = RxConsumers.Empty
}
