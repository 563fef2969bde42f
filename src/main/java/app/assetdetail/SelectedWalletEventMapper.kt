package app.assetdetail

import app.events2.ScreenEvent
import io.reactivex.rxjava3.functions.Function
import wallet.Wallet

/** The picked wallet as the event that opens it. */
object SelectedWalletEventMapper : Function<Wallet, ScreenEvent> {
    @Throws(Exception::class)
    override fun apply(wallet: Wallet): ScreenEvent = ScreenEvent.AssetSelected(wallet)
}
