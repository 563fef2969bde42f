package transaction

import app.alerts.data.BlockExplorerGateway
import base.BasePresenter
import fragmentnav.TransactionMode
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import messages.MainMessage
import presentation.PresenterProperty

/**
 * The transaction details' model: the [transaction] shown, its status screen, its explorer page
 * ([explorerUrl], once the [explorer] named one), and copying its hash.
 */
class TransactionDetailsPm(val transaction: StoredTransaction, private val explorer: BlockExplorerGateway) : BasePresenter() {

    val explorerUrl: PresenterProperty<String> = state()

    /** The text to put on the clipboard. */
    val copyCommand: PresenterProperty<String> = command()

    val statusClicks: PresenterProperty<Unit> = action { clicks ->
        clicks.doOnNext {
            navigationMessages.accept(
                MainMessage.OpenTransactionStatus(transaction.hash, transaction.assetId, TransactionMode.ADD)
            )
        }
    }

    val explorerClicks: PresenterProperty<Unit> = action { clicks ->
        clicks.doOnNext { explorerUrl.value?.let { navigationMessages.accept(MainMessage.OpenUrl(it)) } }
    }

    val copyHashClicks: PresenterProperty<Unit> = action { clicks ->
        clicks.doOnNext { copyCommand.accept(transaction.hash) }
    }

    val backClicks: PresenterProperty<Unit> = action { clicks ->
        clicks.doOnNext { navigationMessages.accept(MainMessage.Back) }
    }

    override fun onCreate() {
        disposables.add(explorer.storeKey(transaction.assetId, transaction.hash).observeOn(AndroidSchedulers.mainThread())
            .subscribe { page -> (page.value as String?)?.let { explorerUrl.accept(it) } })
    }
}
