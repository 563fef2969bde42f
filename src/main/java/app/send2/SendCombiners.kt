package app.send2

import io.reactivex.rxjava3.functions.BiFunction

/** The combiners of AmountSendPresenter's joined streams. */
object SendCombiners {

    /** Pairs the two latest values. */
    @JvmField
    val PAIR: BiFunction<Any, Any, Pair<Any, Any>> = BiFunction { first, second -> Pair(first, second) }
}
