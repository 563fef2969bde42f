package server

// Stand-in for the support chat service: it keeps the conversation for the life of the process
// and delivers each message the user sends into it. Nobody answers here.

import com.jakewharton.rxrelay3.BehaviorRelay
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Observable
import supportchat.ChatMessage

class SupportChatStandIn {

    private val conversation = BehaviorRelay.createDefault(emptyList<ChatMessage>())

    /** The conversation, again after each new message. */
    fun observeMessages(): Observable<List<ChatMessage>> = conversation

    /** Sends the user's [text] into the conversation. */
    fun send(text: String): Completable = Completable.fromAction {
        synchronized(conversation) {
            conversation.accept(conversation.value.orEmpty() + ChatMessage(text, true, System.currentTimeMillis()))
        }
    }
}
