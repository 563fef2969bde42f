package app.exchange.domain

import app.api.pay.response.ChangellyCombined
import app.api.pay.response.ChangellyPrice
import app.buy2.form.FormField
import app.buy2.form.ProviderItem
import app.buy2.form.StatusLine
import app.exchange.data.ExchangeRepository
import app.exchange.state.AmountInput
import app.exchange.state.ExchangeFormState
import app.exchange.state.ExchangeQuoteState
import app.list.ListItem
import app.ui.effects.ImageUrls
import common.EventWrapper
import io.noone.androidwallet.R
import model.ProviderSelectorDataModel
import resources.ResourcesRepository
import state.LoadState

/** Turns the buy screen's amount into the form the offers are asked for, and the form and the offers into its rows. */
class QuoteMapper(private val repository: ExchangeRepository, private val resources: ResourcesRepository) {

    /** The form with the amount [input] typed; the repository keeps it for the next price request. */
    fun toRequest(input: AmountInput): ExchangeFormState = repository.enter((input as? AmountInput.Value)?.text?.trim().orEmpty())

    /**
     * The rows: the amount beside the [fiat] paid, the [currency] bought (with its network when
     * it runs on several [networks]), the fiat's [limits] (a progress line until the currencies come),
     * and the provider shown of the [quote]'s offers, or a placeholder without offers.
     */
    fun toItems(
        fiat: EventWrapper<ChangellyCombined.Fiat>,
        networks: List<String>,
        currency: EventWrapper<ChangellyCombined.Currency>,
        limits: LoadState,
        form: ExchangeFormState,
        input: AmountInput,
        quote: EventWrapper<ExchangeQuoteState>
    ): List<ListItem> {
        val items = ArrayList<ListItem>()
        val paid = fiat.value
        val bought = currency.value
        val amount = (input as? AmountInput.Value)?.text ?: form.amount
        items.add(
            FormField.Selector.AmountField(
                paid?.icon?.let { ImageUrls(it, it) }, paid?.code?.uppercase() ?: resources.getString(R.string.buy_choose_fiat),
                amount, isWithin(form.amount, paid)
            )
        )
        val network = bought?.network?.takeIf { networks.size > 1 }
        items.add(
            FormField.Selector.AssetField(
                bought?.icon?.let { ImageUrls(it, it) }, bought?.code?.uppercase() ?: resources.getString(R.string.buy_choose_crypto), network
            )
        )
        when (limits) {
            is LoadState.Loaded<*> -> {
                val limited = limits.value as ChangellyCombined.Fiat
                val text = resources.getString(R.string.buy_limits).format(limited.minAmount, limited.maxAmount) + " " + limited.code.uppercase()
                items.add(StatusLine.Text(text, android.R.attr.textColorSecondary))
            }
            is LoadState.Loading -> items.add(StatusLine.Progress)
            else -> Unit
        }
        val state = quote.value
        val offers = (state?.quote as? LoadState.Loaded<*>)?.value as? List<*>
        val shown = ((state?.provider as? LoadState.Loaded<*>)?.value as? ProviderSelectorDataModel)?.provider?.id
        val offer = offers?.filterIsInstance<ChangellyPrice>()?.let { list -> list.firstOrNull { it.providerCode == shown } ?: list.firstOrNull() }
        items.add(if (offer != null) ProviderItem.Selected(offer, null, offers.filterIsInstance<ChangellyPrice>()) else ProviderItem.Placeholder)
        return items
    }

    /** Whether [amount] is a number within the limits of [fiat] (any number when it has none). */
    private fun isWithin(amount: String, fiat: ChangellyCombined.Fiat?): Boolean {
        val value = amount.toBigDecimalOrNull() ?: return false
        val min = fiat?.minAmount?.toBigDecimalOrNull()
        val max = fiat?.maxAmount?.toBigDecimalOrNull()
        return (min == null || value >= min) && (max == null || value <= max)
    }
}
