package app.swap3

import app.alerts.Fee
import app.units.FeeUnit
import com.jakewharton.rxrelay3.BehaviorRelay
import data.Option
import fee.GetFeeUseCase
import io.reactivex.rxjava3.core.Completable
import wallet.Wallet

/** The network fee a swap is paid with from its wallet: [fee] holds the regular fee of the wallet last [load]ed, empty until it is known. */
class QuoteService(private val fees: GetFeeUseCase) {

    val fee: BehaviorRelay<Option<Fee>> = BehaviorRelay.createDefault(Option(null))

    @Volatile private var loading: Wallet? = null

    /** Asks the chain of [wallet] for its fee options and holds the regular one (the first, when none is regular). */
    fun load(wallet: Wallet): Completable = Completable.defer {
        loading = wallet
        fee.accept(Option(null))
        fees.estimateFee(wallet)
            // An earlier wallet's fee that comes after a later wallet's load is not the swap's fee.
            .filter { loading === wallet }
            .doOnSuccess { options -> fee.accept(Option(options.firstOrNull { it.unit == FeeUnit.REGULAR } ?: options.firstOrNull())) }
            .ignoreElement()
    }
}
