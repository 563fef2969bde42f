package app.inapp

import io.reactivex.rxjava3.core.Completable

/**
 * The in-app messaging module. [instance] is its client while one runs; the app starts none, so
 * MainViewModel tells it nothing about the user.
 */
class InAppModule(val instance: Client? = null) {

    /** What the module is told: who the user is, then the user's attributes. */
    interface Client {
        fun identify(userId: String): Completable

        fun setAttributes(attributes: Map<String, Any>): Completable
    }
}
