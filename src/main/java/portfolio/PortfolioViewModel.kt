package portfolio

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import assets.Asset
import com.jakewharton.rxrelay3.BehaviorRelay
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.disposables.Disposable
import io.reactivex.rxjava3.functions.Action
import io.reactivex.rxjava3.functions.Consumer
import wallet.Wallet
import java.math.BigDecimal

/**
 * The portfolio screen's state: the wallet and the asset chosen ([walletState]), the chosen
 * wallet's balance ([balanceSource]), the chart's rows ([chartItems]) and its header (the target
 * price, shown while the price toggle is on), and whether a load runs ([loading]).
 */
class PortfolioViewModel : ViewModel() {

    /** The wallet and the asset the portfolio shows. */
    val walletState = WalletState()

    /** The asset the portfolio shows. */
    val selectedAsset: BehaviorRelay<Asset> get() = walletState.selectedAsset

    /** The chosen wallet's available balance. */
    val balanceSource = BalanceSource(walletState)

    /** The chart's header. */
    val header = Header()

    /** The chart's rows. */
    val chartItems = MutableLiveData<List<*>>(emptyList<Any>())

    /** Whether a load runs. */
    val loading = MutableLiveData(false)

    class WalletState {
        val selectedWallet: BehaviorRelay<Wallet> = BehaviorRelay.create()
        val selectedAsset: BehaviorRelay<Asset> = BehaviorRelay.create()
    }

    class BalanceSource(private val state: WalletState) {
        /** The available balance of the chosen wallet, again each time another is chosen. */
        fun observe(): Observable<BigDecimal> = state.selectedWallet.map { it.availableBalance() }
    }

    class Header {
        /** Whether the header shows the target price. */
        val priceToggle = Toggle()

        /** The price the chart points at. */
        val targetPrice = MutableLiveData<Any>()
    }

    class Toggle {
        private val state = BehaviorRelay.createDefault(false)

        fun current(): Boolean = state.value == true
    }

    /** Marks the portfolio loading when a load is subscribed. */
    class OnSubscribeConsumer(private val viewModel: PortfolioViewModel) : Consumer<Disposable> {
        override fun accept(disposable: Disposable) {
            viewModel.loading.postValue(true)
        }
    }

    /** Marks the load over when it ends, however it ends. */
    class OnTerminateAction(private val viewModel: PortfolioViewModel) : Action {
        override fun run() {
            viewModel.loading.postValue(false)
        }
    }
}
