package walletslist

import base.BasePresenter
import format.AmountFormatter
import io.reactivex.rxjava3.schedulers.Schedulers
import logging.AppLogger
import messages.SettingsMessage
import wallet.Wallet
import wallets.WalletsRepository

/** The user's wallets, from the settings: a tap opens a wallet's details. */
class WalletsListPm(private val walletsRepository: WalletsRepository) : BasePresenter() {

    /** One row per wallet, in the wallets' order. */
    val rows = state<List<WalletRow>>()

    val walletClicks = action<WalletRow> { clicks ->
        clicks.doOnNext { navigationMessages.accept(SettingsMessage.OpenWalletDetails((it.item as Wallet).id)) }
    }

    override fun onCreate() {
        disposables.add(
            walletsRepository.observeWallets()
                .subscribeOn(Schedulers.io())
                .map { wallets -> wallets.sortedBy { it.sorting }.map { rowOf(it) } }
                .subscribe({ rows.accept(it) }, { AppLogger.e(it) })
        )
    }

    private fun rowOf(wallet: Wallet) = WalletRow(
        wallet.id,
        wallet.name,
        wallet.networkBadge().label,
        AmountFormatter.formatCrypto(wallet.balance, 0, 8) + " " + wallet.shortName,
        wallet
    )
}
