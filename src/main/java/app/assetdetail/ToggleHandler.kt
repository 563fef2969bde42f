/*
 * Takes a Boolean flag and applies it to the bound fragment, either by delegating or by switching
 * exchange views directly, and always returns Unit.
 */
package app.assetdetail

import presentation.BindingHelper
import app.exchange3.ExchangeFragment
import app.ui.effects.ViewUtils
import kotlin.jvm.internal.FunctionReferenceImpl

// Bound reference to a Boolean callback; kind 0 targets AssetFragment, any other kind ExchangeFragment.
class ToggleHandler(arity: Int, receiver: Any?, owner: Class<*>, name: String, signature: String, flags: Int, val kind: Int) : FunctionReferenceImpl(
    arity,
    receiver,
    owner,
    name,
    signature,
    flags,
), Function1<Any?, Any?> {

    override fun invoke(p1: Any?): Any? {
        when (kind) {
            0 -> (receiver as AssetFragment).showFullScreenLoader2(p1 as Boolean)
            else -> {
                val loading = p1 as Boolean
                // The binding is dereferenced with !!, so a call after the binding is cleared
                // throws a NullPointerException.
                val fragment = receiver as ExchangeFragment
                // Content and footer get opposite visibility, so true hides the content and shows
                // the footer container.
                ViewUtils.setVisible((fragment.binding!! as ExchangeBinding).content, !loading)
                ViewUtils.setVisible((fragment.binding!! as ExchangeBinding).footer.container, loading)
                (fragment.binding!! as ExchangeBinding).footer.amount.setText(R.string.exchange_amount_placeholder)
                // Rebinds the footer label to currencyFlow on each call, after the amount text is
                // reset to the placeholder.
                BindingHelper.bind(
                    TextViewAdapter.asTextView((fragment.binding!! as ExchangeBinding).footer.label),
                    (fragment.viewModel as ExchangeViewModel).currencyFlow,
                )
            }
        }
        return Unit
    }
}
