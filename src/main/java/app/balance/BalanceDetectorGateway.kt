package app.balance

import io.reactivex.rxjava3.core.Flowable

/**
 * The balances found on chain for assets the user holds no wallet of yet; again on every change.
 * The crypto-operation and public-key use cases hold it among their chain gateways.
 */
interface BalanceDetectorGateway {
    fun observeBalances(): Flowable<List<DetectedBalance>>
}
