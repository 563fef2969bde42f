/*
 * Acts as a function chosen by kind: kind 0 wraps WalletKeys in Single.just, and any other kind
 * reads the current state of a TransactionViewModelImpl.
 */
package app.ton.gateway

import io.reactivex.rxjava3.core.Single
import txview.TransactionViewModel
import txview.TransactionViewModelImpl
import wallet.WalletKeys

class WalletMapper(val kind: Int) : (Any?) -> Any? {
    override fun invoke(value: Any?): Any? {
        // An input that does not match the kind fails with ClassCastException at the cast.
        return when (kind) {
            0 -> {
                val it = value as WalletKeys
                Single.just(it)
            }

            else -> {
                val txVM = value as TransactionViewModel
                (txVM as TransactionViewModelImpl).state.current()
            }
        }
    }
}
