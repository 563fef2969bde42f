package app.exchange.flow

import io.reactivex.rxjava3.functions.Consumer
import messages.MainMessage
import navigation.NavigationMessage
import navigation.Router
import presentation.Presenter

/** Goes back from a buy screen: sends MainMessage.Back from the presenter it is [attach]ed to. */
class ExchangeRouter : Router {

    private var messages: Consumer<NavigationMessage>? = null

    fun attach(presenter: Presenter) {
        messages = presenter.navigationMessages
    }

    override fun back() {
        messages?.accept(MainMessage.Back)
    }
}
