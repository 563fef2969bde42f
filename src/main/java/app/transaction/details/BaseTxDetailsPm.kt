package app.transaction.details

import app.assetdetail.WalletStore
import app.send.TransferRequestFactory
import app.send2.SendRepository
import app.sync.DecodeRawEthTransactionUseCase
import app.ui.entity.BaseTxViewModel
import app.wallet.fee.FeeCalculator
import app.wallet10.GetReceiveAddressUseCase
import base.BasePresenter
import app.wallets.WalletCache
import com.jakewharton.rxrelay3.BehaviorRelay
import common.EventWrapper
import data.Option
import domain.TransferValidator
import factory.LazyFactory
import fragmentnav.TransactionMode
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import messages.MainMessage
import presentation.PresenterProperty
import result.Resource
import transaction.StoredTransaction
import wallet.Wallet
import wallets.WalletsRepository
import java.math.BigDecimal
import java.time.Clock

/**
 * The model of a transaction's details screen: what it loaded (kept in [repository]; the transaction
 * is [txStore], a [StoredTransaction]), its explorer page ([explorerUrl], as the explorer of
 * [transferRequestFactory] names it) and the commands it sends the screen (dialogs, the hash to copy).
 */
abstract class BaseTxDetailsPm(
    val walletStore: WalletStore,
    val sendRepository: SendRepository,
    val txStore: BaseTxViewModel,
    val walletCache: WalletCache,
    val sendValidator: TransferValidator,
    val feeCalculator: FeeCalculator<*>,
    val afterSendSource: LazyFactory,
    val decodeUseCases: DecodeRawEthTransactionUseCase,
    val timeProvider: Clock,
    val transferRequestFactory: TransferRequestFactory,
    val walletSource: WalletsRepository,
    val receiveAddressUseCase: GetReceiveAddressUseCase
) : BasePresenter() {

    /** What the screen has loaded; each relay keeps its latest value until a newer one comes. */
    class Repository {
        /** The transaction shown. */
        val transaction: BehaviorRelay<StoredTransaction> = BehaviorRelay.create()

        /** The wallet the transaction belongs to. */
        val wallet: BehaviorRelay<Wallet> = BehaviorRelay.create()

        /** The chain's latest block number. */
        val blockNumber: BehaviorRelay<Long> = BehaviorRelay.create()

        /** The prices of the tokens the transaction moved, by token. */
        val tokenPrices: BehaviorRelay<Map<String, BigDecimal>> = BehaviorRelay.create()

        /** The latest load's outcome (loading, loaded or failed). */
        val dataState: BehaviorRelay<Option<Resource<*>>> = BehaviorRelay.create()
    }

    val repository = Repository().apply { transaction.accept(txStore as StoredTransaction) }

    /** The transaction shown. */
    val transaction: StoredTransaction
        get() = repository.transaction.value!!

    /** Dialogs and steps for the screen to run. */
    val commands: PresenterProperty<Any> = command()

    /** The text to put on the clipboard. */
    val copyCommand: PresenterProperty<String> = command()

    /** The transaction's page on the block explorer. */
    val explorerUrl: PresenterProperty<String> = state()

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
        val explorer = transferRequestFactory.blockExplorerInteractor.blockExplorerGateway
        disposables.add(explorer.storeKey(transaction.assetId, transaction.hash).observeOn(AndroidSchedulers.mainThread())
            .subscribe { page -> ((page as EventWrapper<*>).value as String?)?.let { explorerUrl.accept(it) } })
    }
}
