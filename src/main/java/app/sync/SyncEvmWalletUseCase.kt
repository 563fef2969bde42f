/*
 * Synchronises one EVM wallet and emits an EvmWalletSynced event for it; errors in the loading
 * steps become that same event. Inactive wallets get the event at once. For active wallets, the
 * active address is set and transactions, transfers and native balance load concurrently. Then
 * transactions from the TransactionRepository are filtered and stored, and ERC-20 balances derived
 * from them are saved.
 */
package app.sync

import app.events.WalletEvent
import app.mappers.toTokenBalance
import app.repository2.TransactionRepository
import status.TransactionStatus
import app.wallet.storage.EvmBlockRecord
import app.wallet.storage.EvmTransaction
import app.wallet.storage.WalletRepository
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Single
import java.math.BigInteger
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.rx3.rxCompletable

class SyncEvmWalletUseCase(
    private val priceGateway: TransactionRepository,
    val evmGateway: WalletRepository
) {

    /** The EVM store the sync steps read and write through. */
    val repository: WalletRepository get() = evmGateway

    fun invoke(evmWallet: EvmBlockRecord): Single<WalletEvent> {

        if (!evmWallet.isActive()) {
            // A zero-delay timer delivers the event asynchronously on RxJava's computation
            // scheduler rather than during subscription.
            return Single.timer(0, TimeUnit.MILLISECONDS)
                .flatMap { Single.just<WalletEvent>(WalletEvent.EvmWalletSynced(evmWallet)) }
        }

        val deferred = mutableListOf<Completable>()
        // Runs eagerly when invoke is called, not on subscription.
        evmGateway.setActiveAddress(evmWallet.address)

        deferred.add(rxCompletable { evmGateway.loadTransactions(evmWallet) })
        deferred.add(rxCompletable { evmGateway.loadTransfers(evmWallet) })
        // Only a native-balance failure is ignored; a failing transaction or transfer load ends
        // the merge, skips price loading and reaches the resume below.
        deferred.add(rxCompletable { evmGateway.loadNativeBalance(evmWallet) }.onErrorComplete())

        val loadPrices = rxCompletable {
            loadBalances(evmWallet, priceGateway.getTransactions(evmWallet.address))
        }
        return Completable.merge(deferred)
            .andThen(loadPrices.onErrorComplete())
            .andThen(Single.just<WalletEvent>(WalletEvent.EvmWalletSynced(evmWallet)))
            .onErrorResumeNext { Single.just(WalletEvent.EvmWalletSynced(evmWallet)) }
    }

    internal suspend fun loadBalances(evmWallet: EvmBlockRecord, transactions: List<EvmTransaction>) {
        // Only failed, positive-value or pending transactions are stored.
        val storedTransactions = transactions
            .filter {
                it.status == TransactionStatus.FAILED
                    || it.value.compareTo(BigInteger.ZERO) == 1
                    || it.sendState == TransactionStatus.SEND_PENDING
            }

        evmGateway.saveTransactions(storedTransactions, evmWallet.chainId)

        val ercTokens = evmGateway.getErc20Tokens()

        // Both sides are lowercased so contract addresses match regardless of checksum casing.
        // Balances come from every transaction, not just the stored ones; unmatched or null-mapped
        // ones are dropped.
        val ercMap = ercTokens.associateBy { it.contractAddress.lowercase() }

        val balances = transactions
            .mapNotNull { p -> ercMap[p.contractAddress.lowercase()]?.let { p to it } }
            .mapNotNull {
                    t -> toTokenBalance(t.first, evmWallet, t.second)
            }

        evmGateway.saveRecords(balances, evmWallet.chainId)
    }
}
