package historyitem

import base.BasePresenter
import fragmentnav.TransactionMode
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import messages.MainMessage
import presentation.PresenterProperty
import transaction.Explorers
import transaction.StoredTransaction
import transaction.TransactionStore

/**
 * One entry of the history ([itemId], a StoredTransaction.id) read from the [store]: its details,
 * its status screen, its explorer page and copying its hash. Closes when the entry is gone.
 */
class HistoryItemPm(private val store: TransactionStore, private val itemId: String) : BasePresenter() {

    val transaction: PresenterProperty<StoredTransaction> = state()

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
        clicks.doOnNext {
            transaction.value?.let { Explorers.transactionUrl(it.network, it.hash) }
                ?.let { navigationMessages.accept(MainMessage.OpenUrl(it)) }
        }
    }

    val copyHashClicks: PresenterProperty<Unit> = action { clicks ->
        clicks.doOnNext { transaction.value?.let { copyCommand.accept(it.hash) } }
    }

    val backClicks: PresenterProperty<Unit> = action { clicks ->
        clicks.doOnNext { navigationMessages.accept(MainMessage.Back) }
    }

    override fun onCreate() {
        disposables.add(store.findById(itemId).observeOn(AndroidSchedulers.mainThread()).subscribe(
            { transaction.accept(it) },
            { navigationMessages.accept(MainMessage.Back) },
            { navigationMessages.accept(MainMessage.Back) }
        ))
    }
}
