/*
 * Returns, according to kind, a view lookup on a custom view, every entry of a resources store, a
 * controller wired to fragment callbacks for the exchange or fiat currency screens, or a pixel
 * offset read from resources. Kinds 0 to 4 match exactly, and any other kind looks up a view in an
 * EditAddressView.
 */
package app.ui.effects

import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import app.exchange.NewExchangeFragment
import app.fiat.FiatCurrencyFragment
import app.fiatlist.FiatCurrencyController
import app.list.ListItemHolder
import resources.ResourcesRepository
import io.noone.androidwallet.ui.send.view.EditAddressView
import io.noone.exchange.ui.newexchange.adapter.NewExchangeController
import io.noone.ui_components.ui.TextViewChainTextAndTikerWithEllipsize

/** Produces one of several values for [target], chosen by [kind]. */
internal class SwitchedResourceProvider(
    private val target: Any,
    private val kind: Int,
) : () -> Any? {
    override fun invoke(): Any? = when (kind) {
        0 -> (target as TextViewChainTextAndTikerWithEllipsize).findViewById<TextView>(2131362853)
        1 -> (target as ResourcesRepository).store.all()
        2 -> {
            val fragment = target as NewExchangeFragment
            val resources = fragment.requireContext().resources
            // The callbacks are bound references to this fragment instance, so the controller
            // calls back into the fragment that created it.
            NewExchangeController(
                resources,
                fragment::onOptionItemClickListener,
                fragment::onBrareNiaClickListener,
                fragment::onSwapClickListener,
                fragment::sendAmountTextChangeListener,
                fragment::onPromptClickListener,
                fragment::onImeDoneClickListener,
                fragment::showExchangeOffersInfoDialog,
            )
        }
        // getDimensionPixelOffset truncates the dimension to a whole pixel count.
        3 -> (target as ListItemHolder).binding.container.resources.getDimensionPixelOffset(2131165215)
        4 -> {
            val fragment = target as FiatCurrencyFragment
            // Both references bind to the view model instance current at this call.
            val onItemClick = fragment.viewModel::onItemClick
            val onRefreshClicked = fragment.viewModel::onRefreshClicked
            FiatCurrencyController(onRefreshClicked, onItemClick)
        }

        else -> {
            (target as EditAddressView).findViewById<ConstraintLayout>(2131362180)
        }
    }
}
