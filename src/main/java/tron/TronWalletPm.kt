package tron

import app.wallet.tron.Account
import base.BasePresenter
import format.AmountFormatter
import io.reactivex.rxjava3.core.Maybe
import io.reactivex.rxjava3.schedulers.Schedulers
import logging.AppLogger
import messages.MainMessage
import wallets.WalletsRepository
import java.math.BigDecimal
import java.math.BigInteger

/** The Tron wallet [walletId]: its balance and its account resources (energy, bandwidth), kept current. */
class TronWalletPm(
    private val walletsRepository: WalletsRepository,
    private val walletId: String
) : BasePresenter() {

    /** What the screen shows; the frozen amounts are in TRX. */
    data class Resources(
        val name: String,
        val balance: String,
        val energyAvailable: String,
        val energyTotal: String,
        val netAvailable: String,
        val netTotal: String,
        val frozenForEnergy: String,
        val frozenForNet: String
    )

    val resources = state<Resources>()

    val backClicks = action<Unit> { clicks -> clicks.doOnNext { navigationMessages.accept(MainMessage.Back) } }

    override fun onCreate() {
        disposables.add(
            walletsRepository.observeWallets()
                .subscribeOn(Schedulers.io())
                .concatMapMaybe { wallets ->
                    val account = wallets.firstOrNull { it.id == walletId } as? Account
                    if (account == null) Maybe.empty() else Maybe.just(resourcesOf(account))
                }
                .subscribe({ resources.accept(it) }, { AppLogger.e(it) })
        )
    }

    private fun resourcesOf(account: Account) = Resources(
        account.name,
        AmountFormatter.formatCrypto(account.balance, 0, account.decimals) + " " + account.shortName,
        account.energyAvailable.toString(),
        account.energyTotal.toString(),
        account.netAvailable.toString(),
        account.netTotal.toString(),
        trx(account.frozenForEnergy, account.decimals),
        trx(account.frozenForNet, account.decimals)
    )

    private fun trx(sun: BigInteger, decimals: Int): String =
        AmountFormatter.formatCrypto(BigDecimal(sun).movePointLeft(decimals), 0, decimals)
}
