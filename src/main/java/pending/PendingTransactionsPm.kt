package pending

import app.evm.EvmTransactionBroadcaster
import app.wallet.model.PendingTransaction
import app.wallet.storage.EvmBlockRecord
import base.BasePresenter
import fragmentnav.TransactionMode
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.BackpressureStrategy
import io.reactivex.rxjava3.core.Flowable
import io.reactivex.rxjava3.schedulers.Schedulers
import messages.MainMessage
import presentation.PresenterProperty
import status.TransactionStatus
import transaction.StoredTransaction
import transaction.TransactionStore
import wallets.WalletsRepository
import java.math.BigInteger

/**
 * The pending transactions' model: the transactions of the [store] not in a block yet, all of
 * them or only those the sync detected on the chain (not sent from this device), newest first.
 * Speed-up (sign) and cancel ask for the PIN through MainActivity, which then hands the
 * transaction back (MainMessage.SignTransaction / CancelTransaction); both replace the EVM
 * transfer through [broadcaster] with one of the same nonce at a higher gas price: a sped-up one
 * is followed on its status screen, a cancelled one (nothing sent to the wallet itself) is
 * dismissed from this list.
 */
class PendingTransactionsPm(
    private val store: TransactionStore,
    initialTab: PendingTransactionsFragment.Tab,
    private val wallets: WalletsRepository,
    private val broadcaster: EvmTransactionBroadcaster
) : BasePresenter() {

    val tab: PresenterProperty<PendingTransactionsFragment.Tab> = state(initialTab)

    val transactions: PresenterProperty<List<StoredTransaction>> = state(emptyList())

    /** Hashes of the transactions cancelled here. */
    private val dismissed: PresenterProperty<Set<String>> = state(emptySet())

    val tabChoices: PresenterProperty<PendingTransactionsFragment.Tab> = action { choices -> choices.doOnNext { tab.accept(it) } }

    val transactionClicks: PresenterProperty<StoredTransaction> = action { clicks ->
        clicks.doOnNext { navigationMessages.accept(MainMessage.OpenTransactionDetails(it)) }
    }

    val signClicks: PresenterProperty<StoredTransaction> = action { clicks ->
        clicks.doOnNext { navigationMessages.accept(MainMessage.RequestPinForTransaction(MainMessage.SignTransaction(toPending(it)))) }
    }

    val cancelClicks: PresenterProperty<StoredTransaction> = action { clicks ->
        clicks.doOnNext { navigationMessages.accept(MainMessage.RequestPinForTransaction(MainMessage.CancelTransaction(toPending(it)))) }
    }

    val backClicks: PresenterProperty<Unit> = action { clicks ->
        clicks.doOnNext { navigationMessages.accept(MainMessage.Back) }
    }

    override fun onCreate() {
        disposables.add(Flowable.combineLatest(
            store.observePending().toFlowable(BackpressureStrategy.LATEST),
            tab.toFlowable(BackpressureStrategy.LATEST),
            dismissed.toFlowable(BackpressureStrategy.LATEST)
        ) { pending, tab, gone ->
            pending.filter { it.hash !in gone }
                .filter { tab == PendingTransactionsFragment.Tab.ALL || it.transactionStatus != TransactionStatus.SEND_PENDING }
        }
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ transactions.accept(it) }, { transactions.accept(emptyList()) }))
    }

    /** The PIN has been given for speeding [transaction] up: its replacement's status is followed from now on. */
    fun onSigned(transaction: PendingTransaction) = replace(transaction, cancel = false) { hash ->
        navigationMessages.accept(MainMessage.OpenTransactionStatus(hash, transaction.assetId, TransactionMode.ADD))
    }

    /** The PIN has been given for cancelling [transaction]: once replaced, it leaves this list. */
    fun onCancelled(transaction: PendingTransaction) = replace(transaction, cancel = true) {
        dismissed.accept((dismissed.value ?: emptySet()) + transaction.transactionHash)
    }

    private fun replace(transaction: PendingTransaction, cancel: Boolean, done: (String) -> Unit) {
        val tx = transactions.value?.firstOrNull { it.hash == transaction.transactionHash } ?: return
        disposables.add(wallets.observeWallets().firstOrError()
            .map { list -> list.filterIsInstance<EvmBlockRecord>().first { it.address.equals(tx.addressFrom, ignoreCase = true) } }
            .flatMap { wallet ->
                val nonce = BigInteger.valueOf(checkNotNull(tx.nonce) { "The transaction's nonce is not known" })
                val gasPrice = units(tx.fee) / TRANSFER_GAS
                if (cancel) broadcaster.replace(wallet, nonce, wallet.address, BigInteger.ZERO, gasPrice)
                else broadcaster.replace(wallet, nonce, tx.addressTo, units(tx.value), gasPrice)
            }
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(done) { navigationMessages.accept(MainMessage.ShowError(it)) })
    }

    private fun units(text: String) = text.trim().toBigIntegerOrNull() ?: BigInteger.ZERO

    private fun toPending(tx: StoredTransaction) = PendingTransaction(
        transactionHash = tx.hash,
        credentialId = 0,
        contractAddress = "",
        value = units(tx.value),
        decimals = tx.decimals,
        coinName = tx.assetName,
        date = tx.date,
        addressFrom = tx.addressFrom,
        addressTo = tx.addressTo,
        fee = units(tx.fee),
        rawTx = tx.raw.orEmpty(),
        confirmations = tx.confirmationCount,
        txType = tx.status,
        lightIcon = "",
        darkIcon = "",
        walletId = tx.walletId,
        assetId = tx.assetId,
        chainId = 0L
    )

    private companion object {
        /** The gas of a plain transfer, over which its fee was paid. */
        val TRANSFER_GAS: BigInteger = BigInteger.valueOf(21_000)
    }
}
