package app.swap3

import app.exchange.model.AddressInfo
import com.jakewharton.rxrelay3.BehaviorRelay
import common.EventWrapper
import data.Option
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Single
import java.math.BigDecimal
import result.DataState
import result.DataWrapper
import swap.RatesRequest
import wallet.Wallet
import wallets.WalletsRepository

/**
 * The swap being made, shared by its screens: the order of the swap, the wallet it is paid from
 * ([walletState], empty until one is chosen; read again from [wallets] on a refresh), the amount
 * sent ([input]), the wallet paid out to ([receiveWallet]) and the rates [request] of the swap.
 */
class SwapController(private val wallets: WalletsRepository) {

    private val swap = BehaviorRelay.create<ExchangeOrder>()

    val walletState: BehaviorRelay<DataWrapper<Wallet>> = BehaviorRelay.createDefault(DataWrapper(null))

    /** Whether the swap's options are being refreshed. */
    @JvmField
    val refreshingFlag: BehaviorRelay<Boolean> = BehaviorRelay.createDefault(false)

    /** The amount the swap sends, empty until one is typed. */
    val input: BehaviorRelay<EventWrapper<BigDecimal>> = BehaviorRelay.createDefault(EventWrapper(null))

    /** The wallet the swap pays out to, loading until it is known. */
    val receiveWallet: BehaviorRelay<DataState<Wallet>> = BehaviorRelay.createDefault(DataState.Loading)

    /** The rates request of the swap: its currencies and amount. */
    val request: BehaviorRelay<RatesRequest> = BehaviorRelay.create()

    /** Whether the swap sends the whole balance of its wallet. */
    val sendAll: BehaviorRelay<Boolean> = BehaviorRelay.createDefault(false)

    /** The swap's wallet ([walletState]; empty until one is chosen), again on every change of it. */
    fun wallet(): Observable<Option<Wallet>> = walletState.hide().map { Option(it.value) }

    /** The wallet the swap is paid from ([walletState]), again on every change of it. */
    fun observeSendWallet(): Observable<EventWrapper<Wallet>> = walletState.hide()

    /** The amount the swap sends ([input]), again on every change of it. */
    fun observeInput(): Observable<EventWrapper<BigDecimal>> = input.hide()

    /**
     * Where an exchange of [from]'s coin for [to]'s is paid out ([to]'s address) and refunded
     * ([from]'s); an address not derived yet is loaded.
     */
    fun zipAddresses(from: Wallet, to: Wallet): Single<AddressInfo> =
        Single.zip(address(to), address(from)) { payout, refund -> AddressInfo(payout, refund) }

    private fun address(wallet: Wallet): Single<String> =
        if (wallet.address.isNotEmpty()) Single.just(wallet.address) else wallets.getAddress(wallet)

    /** The swap's order, again on every change of it. */
    fun observeSwap(): Observable<ExchangeOrder> = swap.hide()

    /**
     * Reads [wallet] again from the wallets and makes it the swap's wallet; an empty wallet, or
     * one no longer stored, is given back as it is.
     */
    fun refreshWallet(wallet: DataWrapper<Wallet>): Single<DataWrapper<Wallet>> {
        val current = wallet.value ?: return Single.just(wallet)
        return wallets.observeWallets().firstOrError()
            .map { stored -> DataWrapper(stored.firstOrNull { it.id == current.id } ?: current) }
            .doOnSuccess { walletState.accept(it) }
    }

    companion object {
        /** Ends the load [flag] tells of on [controller]. */
        @JvmStatic
        fun finishLoading(controller: SwapController, flag: BehaviorRelay<Boolean>) = flag.accept(false)
    }
}
