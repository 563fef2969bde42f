/*
 * Creates the coin-input list rows, building each holder from a binding factory in this package
 * and passing it the adapter's callbacks. The selector callback is shared across row types: the
 * amount row reports FIAT and the currency row reports CRYPTO. View types other than 0, 1 and 2
 * fall through to DelegateAdapter.
 */
package app.coin.selector

import android.view.ViewGroup
import app.coin.selector.model.CoinType
import app.list.BaseViewHolder
import app.list.DelegateAdapter

internal class CoinInputAdapter(
    private val onBrareNiaClickListener: (CoinType) -> Unit,
    private val onAmountChangeListener: (String) -> Unit,
    private val onImeDoneClickListener: () -> Unit,
    private val onRetryClickListener: () -> Unit
) : DelegateAdapter() {

    /**
     * viewBindingBuilder calls the given factory object with the parent. The missing-view
     * exceptions those factories throw surface here, at holder creation.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder {
        return when (viewType) {
            // Amount input row
            0 -> CoinInputViewHolder(
                viewBindingBuilder(parent, AmountBindingFactory),
                onBrareNiaClickListener,
                onAmountChangeListener,
                onImeDoneClickListener
            )
            // Text row
            1 -> AmountRowHolder(viewBindingBuilder(parent, TextBindingFactory))
            // Currency selector row; a tap on it reports CoinType.CRYPTO
            2 -> BrareNiaHolder(viewBindingBuilder(parent, CurrencyBindingFactory), object : app.swap2.BrareNiaAdapter.BrareNiaListener {
                // The shared callback is wrapped in the BrareNiaListener interface that
                // BrareNiaHolder expects.
                override fun onBrareNiaClick() = onBrareNiaClickListener(CoinType.CRYPTO)
            })
            else -> super.onCreateViewHolder(parent, viewType)
        }
    }

    /**
     * Retry requests coming from DelegateAdapter are forwarded unchanged to the caller's retry
     * callback.
     */
    override fun retry() {
        onRetryClickListener.invoke()
    }
}
