/*
 * Turns the held TransactionRecord list into TransactionInfoEntry rows stamped with the incoming
 * CredentialResult's credential id and inserts them through historyDao in one insertAll call.
 */
package app.wallet6

import app.cardano.entity.TransactionInfoEntry
import app.cardano.store.WalletStore
import app.cardano.tx.TransactionRecord
import app.credential.CredentialResult
import func.ThrowingFunction

class HistoryMapper(private val wallet: Any?, private var transactions: Any?) : ThrowingFunction {

    constructor(component: WalletComponent?) : this(component, null)

    override fun apply(o: Any): Any {
        val data = o as CredentialResult
        return (wallet as WalletStore).historyDao.insertAll((transactions as List<*>).map {
            it as TransactionRecord
            // Each entry gets the fixed "SHELLEY" string and the status code instead of the status
            // object.
            TransactionInfoEntry(it.hash, data.credentialId, "SHELLEY", it.amount, it.timestamp, it.fromAddress, it.toAddress, it.fee, it.deposit, it.status.code, it.memo, it.metadata)
        })
    }
}
