/*
 * Acts as a function of one value whose branch, picked by switchId, either changes a screen's
 * views or wraps an incoming Observable. Branches 1, 3 and 4 return a LifecycleObservable that
 * pairs the given observable with an action built from owner and RxHelpers.EMPTY_ACTION. Branch 6
 * looks up an AccountCode, and the rest work on owner and return Unit. Callers must pass a value
 * and an owner of the types the chosen branch casts to.
 */
package app.feed

import app.accounts.AccountCode
import app.assetdetail.AssetDetailViewModel
import app.disconnect.DisconnectPresenter
import app.logging.Logger
import app.pin.AmountViewModel
import app.rx.functions.RxHelpers
import app.rx.observable.LifecycleObservable
import app.send2.SendFragment
import app.settings2.SettingsFragment
import app.ui.base.closeScreen
import app.ui.effects.hide
import app.ui.effects.shake
import app.ui.effects.show
import app.ui.effects.vibrate
import app.wallet2.WalletKitDelegate
import app.walletconnect.WalletConnectDelegate
import io.reactivex.rxjava3.core.Observable

/**
 * Shared function object whose behaviour is selected by [switchId]; [owner] is the screen,
 * presenter or data it acts on.
 */
class SendingStateHandler(
    val owner: Any?,
    val switchId: Int,
) : (Any?) -> Any? {
    override fun invoke(value: Any?): Any? {
        return when (switchId) {
            0 -> {
                // Puts the sending screen into its replace-transaction layout: close button,
                // replace block and title shown; alert, support button, subtitle, second text and
                // toolbar hidden.
                SendingStateFragment::class.java.cast(owner)!!.apply {
                    binding.btClose.show()
                    binding.includeReplaceTx.root.show()
                    binding.tvSendingTitle.show()

                    binding.includeReplaceTx.tvReplaceTxAlert.hide()
                    binding.includeReplaceTx.btContactSupport.hide()
                    binding.tvSendingSubTitle.hide()
                    binding.includeReplaceTx.tvTextTwo.hide()
                    binding.includeToolbar.root.hide()

                    binding.flIcon.show()
                    binding.flIcon.resetState()
                    // setText with an Int loads a string resource by id, so these texts follow the
                    // app's resources.
                    binding.tvSendingTitle.setText(2131951921)

                    binding.includeReplaceTx.tvTitle.setText(2131952924)
                    binding.includeReplaceTx.tvTextOne.setText(2131951913)
                }
                Unit
            }

            1 -> {
                // The cast checks only that value is an Observable; its element type is not
                // checked at runtime.
                LifecycleObservable(
                    value as Observable<Any?>,
                    AssetDetailViewModel.SwapConfirmAction(owner as AssetDetailViewModel),
                    RxHelpers.EMPTY_ACTION
                )
            }

            2 -> {
                WalletConnectDelegate::class.java.cast(owner)!!.apply {
                    // walletState gets false before the screen closes, and the current
                    // WalletKitDelegate is cleared last; an exception while clearing it is logged,
                    // not thrown, so the branch still returns Unit.
                    walletState.accept(false)
                    router.closeScreen()
                    try {
                        WalletKitDelegate.current = null
                    } catch (e: Exception) {
                        Logger.error(e)
                    }
                }
                Unit
            }

            3 -> {
                LifecycleObservable(
                    value as Observable<Any?>,
                    AmountViewModel.InputRangeAction(owner as AmountViewModel),
                    RxHelpers.EMPTY_ACTION
                )
            }

            4 -> {
                LifecycleObservable(
                    value as Observable<Any?>,
                    DisconnectPresenter.DisconnectConfirmAction(owner as DisconnectPresenter),
                    RxHelpers.EMPTY_ACTION
                )
            }

            5 -> {
                SendFragment::class.java.cast(owner)!!.apply {
                    // Only shakes and vibrates the input container; no view state changes.
                    binding.inputContainer.shake()
                    binding.inputContainer.vibrate()
                }
                Unit
            }

            6 -> {
                // Returns the first AccountCode whose code.code equals the string, so with
                // duplicates the earliest wins: for "X" over codes ["Y","X","X"] it returns index
                // 1. first throws NoSuchElementException when nothing matches.
                val currentAccountCode: String = value as String
                (owner as List<AccountCode>).first { it.code.code == currentAccountCode }
            }

            else -> {
                // A null value is allowed and is written to the text view as is.
                val selectedAccountName: String? = value as String?
                SettingsFragment::class.java.cast(owner)!!.binding.selectedAccountName.text = selectedAccountName
                Unit
            }
        }
    }
}
