package gateway

import io.reactivex.rxjava3.core.Single

/** What the server says about newer versions of the app. */
interface SystemGateway {
    /**
     * Emits an OptionalValue of the model.AppUpdate the server offers; it is empty when this version
     * is current.
     */
    fun getAppUpdate(): Single<*>
}
