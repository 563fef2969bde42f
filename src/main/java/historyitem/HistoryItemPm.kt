package historyitem

import app.alerts.data.BlockExplorerGateway
import base.BasePresenter
import fragmentnav.TransactionMode
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import messages.MainMessage
import presentation.PresenterProperty
import transaction.StoredTransaction
import transaction.TransactionStore

/**
 * One entry of the history ([itemId], a StoredTransaction.id) read from the [store]: its details,
 * its status screen, its explorer page (once the [explorer] named one) and copying its hash. Closes
 * when the entry is gone.
 */
class HistoryItemPm(
    private val store: TransactionStore,
    private val explorer: BlockExplorerGateway,
    private val itemId: String
) : BasePresenter() {

    val transaction: PresenterProperty<StoredTransaction> = state()

    val explorerUrl: PresenterProperty<String> = state()

    /** The text to put on the clipboard. */
    val copyCommand: PresenterProperty<String> = command()

    val statusClicks: PresenterProperty<Unit> = action { clicks ->
        clicks.doOnNext {
            transaction.value?.let {
                navigationMessages.accept(MainMessage.OpenTransactionStatus(it.hash, it.assetId, TransactionMode.ADD))
            }
        }
    }

    val explorerClicks: PresenterProperty<Unit> = action { clicks ->
        clicks.doOnNext { explorerUrl.value?.let { navigationMessages.accept(MainMessage.OpenUrl(it)) } }
    }

    val copyHashClicks: PresenterProperty<Unit> = action { clicks ->
        clicks.doOnNext { transaction.value?.let { copyCommand.accept(it.hash) } }
    }

    val backClicks: PresenterProperty<Unit> = action { clicks ->
        clicks.doOnNext { navigationMessages.accept(MainMessage.Back) }
    }

    override fun onCreate() {
        disposables.add(store.findById(itemId).observeOn(AndroidSchedulers.mainThread()).subscribe(
            { tx ->
                transaction.accept(tx)
                disposables.add(explorer.storeKey(tx.assetId, tx.hash).observeOn(AndroidSchedulers.mainThread())
                    .subscribe { page -> (page.value as String?)?.let { explorerUrl.accept(it) } })
            },
            { navigationMessages.accept(MainMessage.Back) },
            { navigationMessages.accept(MainMessage.Back) }
        ))
    }
}
