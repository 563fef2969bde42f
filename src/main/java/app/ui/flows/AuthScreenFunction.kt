/*
 * Implements a one-argument function whose branch is fixed by kind at construction; each branch
 * casts target, and usually value, to the type it expects and updates that screen. Kinds 0 to 3
 * have their own branches and every other kind falls to the tokens alert branch, so a kind paired
 * with the wrong target or value fails with ClassCastException. Every branch except kind 3 returns
 * Unit. View bindings are read with !!, so these callbacks must run only while the target's view
 * exists.
 */
package app.ui.flows

import app.errors.ErrorKind
import app.pin.PinMode
import app.pin.flow.CheckPinFragment
import app.rpc.RpcRequest
import app.rpc.response.RpcErrorResponse
import app.text.errorMessage
import app.ui.effects.gone
import app.ui.effects.showKeyboard
import app.ui.effects.visible
import app.ui.effects.visibleIf
import app.ui.tokensalert.TokensAlertFragment

/** Callbacks of several screens, chosen by [kind]. */
class AuthScreenFunction(val target: Any, val kind: Int) : (Any?) -> Any? {

    override fun invoke(value: Any?): Any? {
        val target = this.target
        return when (kind) {
            0 -> {
                val text = value as String
                (target as TransactionPreviewFragment).viewBinding!!.tvStatus.text = text
                Unit
            }

            1 -> {
                // The two digit modes differ only in whether the fifth and sixth PIN dots show;
                // both hide the fingerprint and logout buttons and show the numeric keyboard.
                val mode = value as PinMode
                val fragment = target as CheckPinFragment
                when (mode) {
                    PinMode.FOUR_DIGITS -> {
                        fragment.viewBinding!!.clNumericKeyboardContainer.visible()
                        fragment.viewBinding!!.btFingerprint.gone()
                        fragment.viewBinding!!.btLogout.gone()
                        fragment.viewBinding!!.layoutKeyboard.root.visible()
                        fragment.viewBinding!!.layoutPassword.root.gone()
                        fragment.viewBinding!!.layoutPinDots.root.visible()
                        fragment.viewBinding!!.layoutPinDots.iv6.gone()
                        fragment.viewBinding!!.layoutPinDots.iv5.gone()
                    }

                    PinMode.SIX_DIGITS -> {
                        fragment.viewBinding!!.clNumericKeyboardContainer.visible()
                        fragment.viewBinding!!.btFingerprint.gone()
                        fragment.viewBinding!!.btLogout.gone()
                        fragment.viewBinding!!.layoutKeyboard.root.visible()
                        fragment.viewBinding!!.layoutPassword.root.gone()
                        fragment.viewBinding!!.layoutPinDots.root.visible()
                        fragment.viewBinding!!.layoutPinDots.iv6.visible()
                        fragment.viewBinding!!.layoutPinDots.iv5.visible()
                    }

                    // Password mode leaves the fingerprint and logout buttons as they were, hides
                    // every PIN view and opens the soft keyboard on the password field.
                    PinMode.PASSWORD -> {
                        fragment.viewBinding!!.layoutKeyboard.root.gone()
                        fragment.viewBinding!!.clNumericKeyboardContainer.gone()
                        fragment.viewBinding!!.layoutPinDots.root.gone()
                        fragment.viewBinding!!.layoutPassword.root.visible()
                        fragment.viewBinding!!.layoutPassword.etPassword.showKeyboard()
                    }
                }
                Unit
            }

            2 -> {
                (target as InfoDialog).dismiss()
                Unit
            }

            3 -> {
                // The cast only checks that value is a Throwable; its content is not used, so
                // every failure maps to the same general error message.
                value as Throwable
                // The error response carries the failed request's id, and it is the value this
                // branch returns.
                RpcErrorResponse((target as RpcRequest).id, "-1", errorMessage(ErrorKind.GENERAL))
            }

            else -> {
                @Suppress("UNCHECKED_CAST")
                val (isVisible, isEnabled) = value as Pair<Boolean, Boolean>
                val fragment = target as TokensAlertFragment
                fragment.binding!!.btnPriceAddAlert.visibleIf(isVisible)
                fragment.binding!!.btnPriceAddAlert.isEnabled = isEnabled
                Unit
            }
        }
    }
}
