package app.swap3

import com.jakewharton.rxrelay3.BehaviorRelay
import data.Option
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Single
import result.DataWrapper
import wallet.Wallet
import wallets.WalletsRepository

/**
 * The swap being made, shared by its screens: the order of the swap and the wallet it is paid
 * from ([walletState], empty until one is chosen), read again from [wallets] on a refresh.
 */
class SwapController(private val wallets: WalletsRepository) {

    private val swap = BehaviorRelay.create<ExchangeOrder>()

    val walletState: BehaviorRelay<DataWrapper<Wallet>> = BehaviorRelay.createDefault(DataWrapper(null))

    /** Whether the swap's options are being refreshed. */
    @JvmField
    val refreshingFlag: BehaviorRelay<Boolean> = BehaviorRelay.createDefault(false)

    /** Whether the swap sends the whole balance of its wallet. */
    val sendAll: BehaviorRelay<Boolean> = BehaviorRelay.createDefault(false)

    /** The swap's wallet ([walletState]; empty until one is chosen), again on every change of it. */
    fun wallet(): Observable<Option<Wallet>> = walletState.hide().map { Option(it.value) }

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
