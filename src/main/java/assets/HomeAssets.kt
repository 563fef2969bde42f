package assets

import io.reactivex.rxjava3.core.Observable
import result.Outcome

/** An asset's details screen data. */
interface AssetDetailsInteractor

/** Asset prices. */
interface PricesInteractor

/** The wallets' transactions. */
interface TransactionInteractor {
    val transactionsRepository: TransactionsRepository

    interface TransactionsRepository {
        /** The number of pending transactions. */
        fun observeTransactions(): Observable<Int>
    }
}

/** Balance alerts, kept on the server. */
interface BalanceAlertsInteractor {
    val balanceAlertsRepository: BalanceAlertsRepository

    interface BalanceAlertsRepository {
        /** Reloads the balance alerts; [force] skips the cache. */
        suspend fun refresh(force: Boolean): Outcome<*>
    }
}
