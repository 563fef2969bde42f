/*
 * Packs many small UI callbacks into one function type. The variant picks the branch, the target
 * is cast to the screen or view that branch needs, and the argument o is cast to that branch's
 * input. Most branches update views and return Unit. Variants 5 and 6 return the given Observable
 * with a subscribe hook attached, and variant 7 returns combine over the presenter's title and
 * column description. A target or argument of the wrong type for the variant fails with
 * ClassCastException.
 */
package app.walletdetails

import android.widget.EditText
import deleteaccount.DeleteAccountFragment
import app.telvator.WalletAssetPresenter
import app.home.ui.BalanceAlertsClickObserver
import app.home.ui.MainPm
import app.list.HistoryFragment
import app.pin.PasscodeHost
import app.pin.flow.CheckPinFragment
import app.send2.AmountSendPresenter
import app.text.combine
import app.ui.effects.fadeIn
import app.ui.effects.hideKeyboard
import app.ui.effects.setVisibleOrGone
import app.ui.effects.show
import ui.text.TextGradientApplier
import app.wallet.overview.WalletSettingsFragment
import gradients.Gradient
import app.ui.binding2.ConfirmBinding
import app.ui.binding2.MainScreenBinding
import io.noone.androidwallet.databinding.ScreenAssetDetailsPagerBinding
import io.reactivex.rxjava3.core.Observable
import walletview.VhWallet

class BindingAction(
    val target: Any,
    val variant: Int,
) : (Any?) -> Any {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(o: Any?): Any {
        val screen = target

        when (variant) {
            // o must be a Boolean; true makes the deactivate icon visible and false sets it to
            // gone.
            0 -> {
                (screen as WalletDetailsPagerFragment).binding.ivDeactivate.setVisibleOrGone(o as Boolean)
            }
            // Focus is requested only when o is true and the field lacks focus. False does nothing
            // and does not clear existing focus.
            1 -> {
                (screen as EditText).takeIf { (o as Boolean) }?.also {
                    if (!it.hasFocus()) {
                        it.requestFocus()
                    }
                }
            }
            2 -> {
                (screen as HistoryFragment).binding.root.hideKeyboard()
            }
            3 -> {
                (screen as CheckPinFragment).binding.root.hideKeyboard()
            }
            // Fades the pin-dot row in and sets every dot returned by pinDots() to the same
            // drawable resource.
            4 -> {
                (screen as PasscodeHost).run {
                    (binding as MainScreenBinding).layoutPinDots.fadeIn()
                    pinDots().forEach {
                        it.setImageResource(2131231081)
                    }
                }
            }
            5 -> {
                // doOnSubscribe returns a new Observable and leaves o untouched. The caller must
                // subscribe to the returned one, and the observer then runs on each subscription,
                // not at this call.
                return (o as Observable<*>).doOnSubscribe(
                    BalanceAlertsClickObserver(
                        screen as MainPm
                    )
                )
            }
            6 -> {
                return (o as Observable<*>).doOnSubscribe(
                    AmountSendPresenter.SendLockConsumer(
                        screen as AmountSendPresenter
                    )
                )
            }
            // o is ignored in this branch.
            7 -> {
                screen as WalletAssetPresenter
                return combine(screen.title, screen.columnDescription)
            }
            // Fills the confirmation screen from one VhWallet. The name and address go in as
            // format arguments of the title and description strings, and the fiat and crypto
            // currency labels go into the amount hints.
            8 -> {
                val vhWallet = o as VhWallet
                val viewBinding = (screen as DeleteAccountFragment).binding as ConfirmBinding

                viewBinding.toolbar.tvTitle.text = screen.getString(2131952857, vhWallet.name)
                viewBinding.tvDescription.text = screen.getString(2131952082, vhWallet.address)
                viewBinding.walletView.setWallet(vhWallet)
                viewBinding.amountView.tvFiatHint.text = vhWallet.fiatCurrency
                viewBinding.amountView.tvCryptoHint.text = vhWallet.cryptoCurrency
            }
            else -> {
                // Covers every variant above 8. o must be a Pair of marker text and gradient. The
                // marker view is shown and given the text, and then the gradient is applied to
                // that same view.
                val (marker, gradient) = o as Pair<String, Gradient>
                (screen as WalletSettingsFragment).run {
                    (binding as ScreenAssetDetailsPagerBinding).toolbar.tvAdditionalMarker.show()
                    (binding as ScreenAssetDetailsPagerBinding).toolbar.tvAdditionalMarker.text = marker
                    TextGradientApplier.apply((binding as ScreenAssetDetailsPagerBinding).toolbar.tvAdditionalMarker, gradient)
                }
            }
        }
        // Branches that don't return early fall through to here, so view-updating variants always
        // hand back Unit.
        return Unit
    }
}
