package app.sync

import android.content.SharedPreferences
import app.notifications.Message
import io.reactivex.rxjava3.core.Completable

/** Takes the in-app messages the install receives: [store] keeps each one. */
class MessageProcessor(val store: MessageStore)

/** The in-app messages received, by id, in [preferences]; a message received twice is kept once. */
class MessageStore(private val preferences: SharedPreferences) {

    fun handle(message: Message): Completable = Completable.fromAction {
        preferences.edit().putString(KEY_PREFIX + message.id, message.title + "\n" + message.body).apply()
    }

    /** The messages kept, by id. */
    fun messages(): Map<String, String> = preferences.all
        .filterKeys { it.startsWith(KEY_PREFIX) }
        .map { (key, value) -> key.removePrefix(KEY_PREFIX) to value.toString() }.toMap()

    private companion object {
        const val KEY_PREFIX = "in_app_message."
    }
}
