package balancesource

import balancedata.BalanceModel
import io.reactivex.rxjava3.core.Flowable

/** Where the balance dialog reads an asset's available and unavailable balance from. */
interface BalanceSources {
    fun availableBalance(): Flowable<BalanceModel>

    fun unavailableBalance(): Flowable<BalanceModel>
}
