package transaction

import base.BasePresenter
import fragmentnav.TransactionMode
import messages.MainMessage
import presentation.PresenterProperty

/**
 * The transaction details' model: the [transaction] shown, its status screen, its explorer page
 * ([explorerUrl], null when its network has none), and copying its hash.
 */
class TransactionDetailsPm(val transaction: StoredTransaction) : BasePresenter() {

    val explorerUrl: String? = Explorers.transactionUrl(transaction.network, transaction.hash)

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
        clicks.doOnNext { explorerUrl?.let { navigationMessages.accept(MainMessage.OpenUrl(it)) } }
    }

    val copyHashClicks: PresenterProperty<Unit> = action { clicks ->
        clicks.doOnNext { copyCommand.accept(transaction.hash) }
    }

    val backClicks: PresenterProperty<Unit> = action { clicks ->
        clicks.doOnNext { navigationMessages.accept(MainMessage.Back) }
    }
}
