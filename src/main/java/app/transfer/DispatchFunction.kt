/*
 * Runs one of several unrelated handlers, chosen by an integer kind, and casts the target and the
 * argument to whatever that case expects. A wrong pairing of kind and types throws
 * ClassCastException. Cases 0 and 2 and the fallback return values. Cases 1 and 3 to 6 update
 * views or presenter state and return Unit.
 */
package app.transfer

import app.alerts.edit.PriceAlertFragment
import app.balance.BalanceDialogFragment
import app.balance.BalanceUpdate
import app.balance.DetectedBalance
import app.cardano.model.AssetBalances
import app.confirm.ConfirmFragment
import assets.Asset
import app.pin.flow.CheckPinFragment
import app.rx.combine.BigDecimalUtils
import app.ui.binding2.BalanceViewBinding
import app.ui.binding2.MainScreenBinding
import app.ui.binding2.ProfileCardBinding
import app.ui.effects.ViewUtils
import app.walletconnect.sessionrequest.SessionRequestPresenter
import app.wallet2.WalletKitDelegate
import app.wallet.overview.WalletViewModel2.WalletRefreshMapper
import app.wallet.overview.WalletViewModel2
import logging.AppLogger
import io.reactivex.rxjava3.core.Observable
import java.math.BigInteger
import app.rx.operators.MappedObservable

internal class DispatchFunction(private val target: Any, private val kind: Int) : Function1<Any?, Any?> {
    override fun invoke(utxos: Any?): Any? = when (kind) {
        // TokenToAddresses passes an address string here as target. The first asset whose id
        // equals it gives the amount, and no match yields BigInteger.ZERO.
        0 -> (utxos as AssetBalances).assets.find { it.id == target as String }?.amount ?: BigInteger.ZERO
        // Copies both texts of the update into the dialog's two labels.
        1 -> with(target as BalanceDialogFragment) {
            (binding!! as BalanceViewBinding).primaryText.text = (utxos as BalanceUpdate).primary
            (binding!! as BalanceViewBinding).secondaryText.text = utxos.secondary
        }
        // True only when the asset ids match and the amount parses, survives roundTo(…, 0, 7),
        // parses again, and is not zero. Any failed parse gives false.
        2 -> {
            val balance = (utxos as DetectedBalance)
            val asset = target as Asset
            ((balance.asset.id == asset.id)
                    && balance.amount
                        .let { BigDecimalUtils.parseOrNull(it) }
                        ?.let {
                            BigDecimalUtils.parseOrNull(
                                BigDecimalUtils.roundTo(it, 0, 7)
                            )
                        }
                        ?.let { BigDecimalUtils.isZero(it) == false } ?: false)

        }
        // True makes the search input's text visible and shows the hide icon, and false shows the
        // visible icon.
        3 -> with(target as CheckPinFragment) {
            ViewUtils.setPasswordVisible((binding!! as MainScreenBinding).searchBar.input, utxos as Boolean)
            if (utxos)
                (binding!! as MainScreenBinding).searchBar.toggle.setImageResource(R.drawable.ic_hide_24)
            else
                (binding!! as MainScreenBinding).searchBar.toggle.setImageResource(R.drawable.ic_visible_24)
        }
        // Stops loading first, then drops the pending request and clears state.
        4 -> with(target as SessionRequestPresenter) {
            utxos as com.reown.walletkit.client.Wallet.Params.SessionRequestResponse
            loadingSubject.accept(false)
            // A failure while clearing the pending request is only logged, so clearState still
            // runs.
            try {
                WalletKitDelegate.pendingRequest = null
            } catch (e: Exception) {
                AppLogger.logger.d(e)
            }
            clearState()
        }
        // The badge can be clicked only while not loading.
        5 -> with(target as ConfirmFragment) {
            (binding!! as ProfileCardBinding).badge.isClickable = utxos as Boolean == false
            setLoading(utxos)
        }
        // Any kind outside 0 to 6 falls to the branch below, which wraps the observable with
        // WalletRefreshMapper.
        6 -> (target as PriceAlertFragment).setLoading(utxos as Boolean)
        else -> MappedObservable<Any>(
            utxos as Observable<Any>,
            WalletRefreshMapper(target as WalletViewModel2)
        )
    }

}
