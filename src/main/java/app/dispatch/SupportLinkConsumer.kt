/*
 * Sends a support link to the presenter's navigation events, choosing the event type by the kind
 * of link.
 */
package app.dispatch

import app.livedata.sendEvent
import app.navigation.OpenSupport
import messages.MainMessage.OpenUrl
import func.ThrowingConsumer
import app.support.SupportLink

class SupportLinkConsumer<T>(val viewModel: SwitchMarketPresenter) : ThrowingConsumer<Any?> {

    override fun accept(t: Any?) {
        // Direct links become OpenSupport and Url links become OpenUrl; a value that is not a
        // SupportLink throws on the cast.
        when (val supportLink = t as SupportLink) {
            is SupportLink.Direct -> sendEvent(viewModel.navigationEvents, OpenSupport(supportLink.link))
            is SupportLink.Url -> sendEvent(viewModel.navigationEvents, OpenUrl(supportLink.url))
        }
    }

}
