package app.data

import app.mapping.AddressDirection
import app.mapping.WalletAddresses
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.rx3.asFlow
import transaction.TransactionStore

/**
 * The address book's addresses, from the stored [transactions]: those a wallet received from (IN)
 * and those it sent to (OUT), newest first, each once.
 */
class AddressDataSource(private val transactions: TransactionStore) {

    /** The addresses of the wallet [walletId], again whenever its transactions change. */
    fun observeAddresses(walletId: String): Flow<WalletAddresses> =
        transactions.observeAll().map { all ->
            val own = all.filter { it.walletId == walletId }
            WalletAddresses(
                mapOf(
                    AddressDirection.IN to own.filter { !it.isOutgoing }.map { it.addressFrom },
                    AddressDirection.OUT to own.filter { it.isOutgoing }.map { it.addressTo }
                ).mapValues { (_, addresses) -> addresses.filter { it.isNotBlank() }.distinct() }
            )
        }.asFlow()
}
