package walletdetails

import base.BasePresenter
import format.AmountFormatter
import io.reactivex.rxjava3.core.Maybe
import io.reactivex.rxjava3.schedulers.Schedulers
import logging.AppLogger
import messages.MainMessage
import messages.SettingsMessage
import wallet.Wallet
import wallets.WalletsRepository

/** The details of the wallet [walletId]: its name, network, balance and address, kept current. */
class WalletDetailsPm(
    private val walletsRepository: WalletsRepository,
    private val walletId: String
) : BasePresenter() {

    /** What the screen shows of the wallet. */
    data class Details(val name: String, val network: String, val balance: String, val address: String)

    val details = state<Details>()

    val renameClicks = action<Unit> { clicks ->
        clicks.doOnNext { navigationMessages.accept(SettingsMessage.OpenRenameWallet(walletId)) }
    }

    val backClicks = action<Unit> { clicks -> clicks.doOnNext { navigationMessages.accept(MainMessage.Back) } }

    override fun onCreate() {
        disposables.add(
            walletsRepository.observeWallets()
                .subscribeOn(Schedulers.io())
                .concatMapMaybe { wallets ->
                    val wallet = wallets.firstOrNull { it.id == walletId }
                    if (wallet == null) Maybe.empty() else Maybe.just(wallet)
                }
                .subscribe({ details.accept(detailsOf(it)) }, { AppLogger.e(it) })
        )
    }

    private fun detailsOf(wallet: Wallet) = Details(
        wallet.name,
        wallet.networkBadge().label,
        AmountFormatter.formatCrypto(wallet.balance, 0, 8) + " " + wallet.shortName,
        wallet.address
    )
}
