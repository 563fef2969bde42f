/*
 * Maps a loaded contact-support result onto an event for the owner: a link result sends an
 * open-link event, and a mail result sends an open-mail event.
 */
package app.feed

import app.events.OpenLinkEvent
import app.events.OpenMailEvent
import presentation.Presenter
import app.support.result.SupportActionResult
import io.reactivex.rxjava3.functions.Consumer

/** Turns the loaded contact-support action into an event of [owner]. */
class ResultEventConsumer<T>(val owner: ReplaceTxPm) : Consumer<Any> {

    override fun accept(t: Any) {
        // The input must be a SupportActionResult; any other type throws ClassCastException.
        val result = t as SupportActionResult
        when (result) {
            is SupportActionResult.OpenLink -> Presenter.send(owner.events, OpenLinkEvent(result.link))
            is SupportActionResult.OpenMail -> Presenter.send(owner.events, OpenMailEvent(result.address))
        }
    }
}
