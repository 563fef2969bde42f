package app.rx.functions

import func.ThrowingConsumer
import io.reactivex.rxjava3.functions.Action
import io.reactivex.rxjava3.functions.Consumer

/** Callbacks that do nothing, for the slots of an operator the caller does not need. */
object RxConsumers {

    /** Does nothing; serves as an Action and as a consumer of any value. */
    object Empty : Action, Consumer<Any>, ThrowingConsumer<Any> {
        override fun run() = Unit
        override fun accept(t: Any) = Unit
        override fun toString(): String = "EmptyAction"
    }

    @JvmField val EMPTY_ACTION: Empty = Empty
    @JvmField val EMPTY: Empty = Empty
    @JvmField val emptyAction: Empty = Empty
    @JvmField val defaultAction: Empty = Empty
    @JvmField val emptyConsumer: Empty = Empty
    @JvmField val RxEmptyConsumer: Empty = Empty
}
