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
import data.Option
import domain.TransferValidator
import factory.LazyFactory
import presentation.PresenterProperty
import result.Resource
import wallet.Wallet
import wallets.WalletsRepository
import java.math.BigDecimal
import java.time.Clock

/**
 * The model of a transaction's details screen, with its speed-up and cancel: what it loaded (kept
 * in [repository]) and the commands it sends the screen (dialogs and the speed-up step).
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
        /** The wallet the transaction belongs to. */
        val wallet: BehaviorRelay<Wallet> = BehaviorRelay.create()

        /** The chain's latest block number. */
        val blockNumber: BehaviorRelay<Long> = BehaviorRelay.create()

        /** The prices of the tokens the transaction moved, by token. */
        val tokenPrices: BehaviorRelay<Map<String, BigDecimal>> = BehaviorRelay.create()

        /** The latest load's outcome (loading, loaded or failed). */
        val dataState: BehaviorRelay<Option<Resource<*>>> = BehaviorRelay.create()
    }

    val repository = Repository()

    /** Dialogs and steps for the screen to run. */
    val commands: PresenterProperty<Any> = command()
}
