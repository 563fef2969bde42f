package pending

import app.wallet.model.PendingTransaction
import base.BasePresenter
import fragmentnav.TransactionMode
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.BackpressureStrategy
import io.reactivex.rxjava3.core.Flowable
import messages.MainMessage
import presentation.PresenterProperty
import status.TransactionStatus
import transaction.StoredTransaction
import transaction.TransactionStore
import java.math.BigInteger

/**
 * The pending transactions' model: the transactions of the [store] not in a block yet, all of
 * them or only those the sync detected on the chain (not sent from this device), newest first.
 * Sign and cancel ask for the PIN through MainActivity (MainMessage.SignTransaction /
 * CancelTransaction), which hands the transaction back: a signed one is followed on its status
 * screen, a cancelled one is dismissed from this list.
 */
class PendingTransactionsPm(
    private val store: TransactionStore,
    initialTab: PendingTransactionsFragment.Tab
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
        clicks.doOnNext { navigationMessages.accept(MainMessage.SignTransaction(toPending(it))) }
    }

    val cancelClicks: PresenterProperty<StoredTransaction> = action { clicks ->
        clicks.doOnNext { navigationMessages.accept(MainMessage.CancelTransaction(toPending(it))) }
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

    /** The PIN has been given for signing [transaction]: its status is followed from now on. */
    fun onSigned(transaction: PendingTransaction) {
        navigationMessages.accept(
            MainMessage.OpenTransactionStatus(transaction.transactionHash, transaction.assetId, TransactionMode.ADD)
        )
    }

    /** The PIN has been given for cancelling [transaction]: it leaves this list. */
    fun onCancelled(transaction: PendingTransaction) {
        dismissed.accept((dismissed.value ?: emptySet()) + transaction.transactionHash)
    }

    private fun toPending(tx: StoredTransaction) = PendingTransaction(
        transactionHash = tx.hash,
        credentialId = 0,
        contractAddress = "",
        value = tx.value.trim().toBigIntegerOrNull() ?: BigInteger.ZERO,
        decimals = tx.decimals,
        coinName = tx.assetName,
        date = tx.date,
        addressFrom = tx.addressFrom,
        addressTo = tx.addressTo,
        fee = tx.fee.trim().toBigIntegerOrNull() ?: BigInteger.ZERO,
        rawTx = tx.raw.orEmpty(),
        confirmations = tx.confirmationCount,
        txType = tx.status,
        lightIcon = "",
        darkIcon = "",
        walletId = tx.walletId,
        assetId = tx.assetId,
        chainId = 0L
    )
}
