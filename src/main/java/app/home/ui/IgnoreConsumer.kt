/*
 * A Consumer that discards every Outcome it is given.
 */
package app.home.ui

import result.Outcome

object IgnoreConsumer : io.reactivex.rxjava3.functions.Consumer<Outcome<*>> {
    override fun accept(v: Outcome<*>) = Unit
}
