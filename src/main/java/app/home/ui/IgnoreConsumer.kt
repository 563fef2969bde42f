package app.home.ui

import result.Outcome

/**
 * Discards each Outcome, for subscriptions kept only for their side effect.
 */
object IgnoreConsumer : jn.e_2<Outcome<*>> {
    override fun accept(v: Outcome<*>) = Unit
}
