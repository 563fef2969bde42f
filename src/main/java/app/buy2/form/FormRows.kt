package app.buy2.form

import app.api.pay.response.ChangellyPrice
import app.buy2.model.BuyItemModel
import app.exchange.state.ExchangeEvent
import app.list.ListItem
import app.ui.effects.ImageUrls

/** The rows of the buy form (see app.buy2.adapter.BuyAdapter); each kind is one row of the form. */
sealed class FormField : ListItem() {

    override fun areItemsTheSame(newItem: ListItem): Boolean = newItem.javaClass == javaClass

    /** A field the user taps to choose what it holds. */
    sealed class Selector : FormField(), BuyItemModel {

        /** The amount paid, typed, beside the fiat paid ([icon], [name]); [isValid] while it is within the fiat's limits. */
        data class AmountField(val icon: ImageUrls?, val name: String, val amount: String, val isValid: Boolean) : Selector() {
            override val event: ExchangeEvent get() = ExchangeEvent.ChooseFiat
            override val viewType: Int get() = TYPE_AMOUNT
        }

        /** The coin bought ([icon], [name]) on the network [networkName]. */
        data class AssetField(val icon: ImageUrls?, val name: String, val networkName: String?) : Selector() {
            override val event: ExchangeEvent get() = ExchangeEvent.ChooseCurrency
            override val viewType: Int get() = TYPE_ASSET
        }
    }

    companion object {
        const val TYPE_AMOUNT = 1
        const val TYPE_ASSET = 2
        const val TYPE_STATUS = 3
        const val TYPE_PROVIDER = 4
    }
}

/** A line under the fields: a [Text] in the theme colour [colorAttr], or [Progress] while it loads. */
sealed class StatusLine : ListItem() {

    override fun areItemsTheSame(newItem: ListItem): Boolean = newItem is StatusLine

    override val viewType: Int get() = FormField.TYPE_STATUS

    data class Text(val text: String, val colorAttr: Int) : StatusLine()

    object Progress : StatusLine()
}

/** The provider row: the offer [provider] shown, among the [providers]' offers (best first), or a [Placeholder] without offers. */
sealed class ProviderItem : ListItem() {

    override fun areItemsTheSame(newItem: ListItem): Boolean = newItem is ProviderItem

    override val viewType: Int get() = FormField.TYPE_PROVIDER

    data class Selected(val provider: ChangellyPrice, val icon: ImageUrls?, val providers: List<ChangellyPrice>) : ProviderItem()

    object Placeholder : ProviderItem()
}
