package txstatus

import base.BasePresenter
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import messages.FlowMessage
import messages.MainMessage
import presentation.PresenterProperty
import transaction.StoredTransaction
import transaction.TransactionStore

/**
 * The status of a transaction just sent or opened ([hash] of the asset [assetId]): followed in the
 * [store] as the sync updates it, until it is confirmed or failed. Done goes back to the wallet tab.
 */
class TransactionStatusPm(
    private val store: TransactionStore,
    private val hash: String,
    private val assetId: String?
) : BasePresenter() {

    /** The transaction as stored now; empty while the sync has not stored it yet. */
    val transaction: PresenterProperty<List<StoredTransaction>> = state(emptyList())

    val detailsClicks: PresenterProperty<Unit> = action { clicks ->
        clicks.doOnNext {
            transaction.value?.firstOrNull()?.let { navigationMessages.accept(MainMessage.OpenTransactionDetails(it)) }
        }
    }

    val doneClicks: PresenterProperty<Unit> = action { clicks ->
        clicks.doOnNext { navigationMessages.accept(FlowMessage.BackToWalletTab) }
    }

    val backClicks: PresenterProperty<Unit> = action { clicks ->
        clicks.doOnNext { navigationMessages.accept(MainMessage.Back) }
    }

    override fun onCreate() {
        disposables.add(store.observe(hash, assetId).observeOn(AndroidSchedulers.mainThread())
            .subscribe({ transaction.accept(it) }, { transaction.accept(emptyList()) }))
    }
}
