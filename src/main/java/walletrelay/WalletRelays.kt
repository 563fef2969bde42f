package walletrelay

import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.ObservableSource
import io.reactivex.rxjava3.core.Single

/** Wallet relay helpers. Where a relay is passed twice, the second argument is the one read. */
object WalletRelays {

    /** The current (or next) value of [source]. */
    @JvmStatic
    fun <T : Any> first(relay: ObservableSource<T>, source: ObservableSource<T>): Single<T> =
        Observable.wrap(source).firstOrError()
}
