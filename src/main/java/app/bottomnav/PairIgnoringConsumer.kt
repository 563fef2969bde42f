/*
 * Ends the screen tracking stream: each screen and result pair is destructured and then dropped.
 */
package app.bottomnav

import app.events2.ScreenEvent
import app.model.Outcome
import io.reactivex.rxjava3.functions.Consumer

object PairIgnoringConsumer : Consumer<Pair<ScreenEvent, Outcome.Success>> {
    override fun accept(pair: Pair<ScreenEvent, Outcome.Success>) {
        val (screen, result) = pair
    }
}
