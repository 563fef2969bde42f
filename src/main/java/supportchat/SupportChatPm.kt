/*
 * Feeds the chat's message stream into the messages state. Each trimmed, non-blank input is sent
 * through the chat and confirmed via messageSent. Errors are logged only.
 */
package supportchat

import base.BasePresenter
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.schedulers.Schedulers
import logging.AppLogger
import messages.MainMessage
import server.SupportChatStandIn

/** The support chat: the conversation, and the user's messages sent into it. */
class SupportChatPm(private val chat: SupportChatStandIn) : BasePresenter() {

    val messages = state<List<ChatMessage>>()

    /** Empties the message field once its text is sent. */
    val messageSent = command<Unit>()

    val sendAction = action<String>()
    val backAction = action<Unit>()

    override fun onCreate() {
        // An error ends this subscription, so no later messages arrive for the presenter's life.
        disposables.add(chat.observeMessages()
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ messages.accept(it) }, { AppLogger.e(it) }))
        // Each send is its own subscription, so two quick taps send two messages without waiting
        // for each other.
        disposables.add(sendAction.map { it.trim() }.filter { it.isNotEmpty() }.subscribe { text ->
            disposables.add(chat.send(text)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ messageSent.accept(Unit) }, { AppLogger.e(it) }))
        })
        disposables.add(backAction.subscribe { navigationMessages.accept(MainMessage.Back) })
    }
}
