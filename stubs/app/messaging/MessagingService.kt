package app.messaging

import app.notifications.Message
import com.jakewharton.rxrelay3.PublishRelay
import io.reactivex.rxjava3.core.BackpressureStrategy
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Flowable
import java.util.concurrent.ConcurrentHashMap

/**
 * Stand-in for the in-app messaging service (its SDK is not served): [initialize] opens the
 * install's session, which asks once for the user's profile ([changes]); [receive] is how a
 * message reaches the install, and [messages] gives each one received; [identify] keeps the
 * profile's attributes.
 */
class MessagingService {

    private val received = PublishRelay.create<Message>()
    private val profileRequests = PublishRelay.create<Unit>()

    /** The attributes of the user's profile, as last identified. */
    val attributes: MutableMap<String, String> = ConcurrentHashMap()

    fun initialize(): Completable = Completable.fromAction { profileRequests.accept(Unit) }

    fun messages(): Flowable<Message> = received.toFlowable(BackpressureStrategy.BUFFER)

    fun changes(): Flowable<Unit> = profileRequests.toFlowable(BackpressureStrategy.LATEST)

    fun receive(message: Message) = received.accept(message)

    fun identify(profile: Map<String, String>): Completable = Completable.fromAction { attributes.putAll(profile) }
}
