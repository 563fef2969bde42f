package app.send2

import app.alerts.Fee
import app.common.Optional
import banner.AssetConfig
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.core.SingleSource
import io.reactivex.rxjava3.functions.Consumer
import io.reactivex.rxjava3.functions.Function
import io.reactivex.rxjava3.functions.Function3
import model.SendDialog
import pm.PmRelays
import state.LoadState
import wallet.Wallet
import java.math.BigDecimal

/** Loads the wallet the user picked (it is shown once refreshed). */
class WalletActionConsumer(val presenter: AmountSendPresenter) : Consumer<Wallet> {

    override fun accept(wallet: Wallet) {
        presenter.loadWallet(wallet)
    }
}

/** The settings changed (a wallet may have been disabled or enabled): the shown wallet is shown again. */
class SettingsChangeConsumer(val presenter: AmountSendPresenter) : Consumer<Unit> {

    override fun accept(value: Unit) {
        presenter.state.wallet.value?.let { presenter.showWallet(it) }
    }
}

/** Shows the reload's result; a successful one clears the connection error and the load errors. */
class RetryConsumer(val presenter: AmountSendPresenter) : Consumer<LoadState> {

    override fun accept(result: LoadState) {
        PmRelays.accept(presenter.loadState, result)
        if (result.status is LoadState.Status.Success) PmRelays.accept(presenter.noConnectionState, false)
        AmountSendPresenter.ClearErrorMessageConsumer(presenter).accept(result)
    }
}

/** Shows the ready wallet's load state, and puts the address the screen was opened with into an empty address field. */
class WalletReadyConsumer(val presenter: AmountSendPresenter) : Consumer<LoadState> {

    override fun accept(result: LoadState) {
        PmRelays.accept(presenter.loadState, result)
        val address = presenter.args.address
        if (!address.isNullOrEmpty() && presenter.addressField.text.value.isNullOrEmpty()) {
            presenter.addressField.textChanges.accept(address)
        }
    }
}

/** Locks sending while a message that blocks it is listed. */
class MessagesConsumer(val presenter: AmountSendPresenter) : Consumer<Boolean> {

    override fun accept(blocked: Boolean) {
        PmRelays.send(presenter.sendLocked, blocked)
    }
}

/** Opens the info screen of the shown wallet. */
class OpenWalletActionConsumer(val presenter: AmountSendPresenter) : Consumer<Any> {

    override fun accept(value: Any) {
        AmountSendPresenter.WalletInfoConsumer(presenter).accept(Unit)
    }
}

/** The fee choice of a wallet: its loaded fee options. */
class WalletFeeMapper(val presenter: AmountSendPresenter) : Function<Wallet, SendDialog> {

    override fun apply(wallet: Wallet): SendDialog = SendDialog.FeeChoice(presenter.accountSubscription.value ?: emptyList())
}

/**
 * The fee for [amount]: of the loaded fees, the option of the level already chosen (a fee typed in
 * stays as it is; else the asset's default one), when the changed wallet is the shown one and there
 * is an amount to send; otherwise none.
 */
class FeeEstimateZipper(val presenter: AmountSendPresenter, val amount: BigDecimal) :
    Function3<Wallet, Wallet, AssetConfig, SingleSource<Optional<Fee>>> {

    override fun apply(changed: Wallet, current: Wallet, config: AssetConfig): SingleSource<Optional<Fee>> {
        if (amount.signum() <= 0 || !changed.isSameWallet(current)) return Single.just(Optional(null))
        val fees = presenter.accountSubscription.value ?: emptyList()
        val chosen = presenter.state.fee.value?.value
        if (chosen is Fee.Custom) return Single.just(Optional(chosen))
        return Single.just(Optional(fees.firstOrNull { chosen != null && it.unit == chosen.unit } ?: fees.getOrNull(config.defaultFeeIndex)))
    }
}
