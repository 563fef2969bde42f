/*
 * Shows buy providers as recycled list rows, diffed by each ListItem's own comparisons. Each bind
 * fills a row from one ProviderDto: the provider id, a subtitle from the offer, the expected
 * amount and fee, a highlight when selected, and a tap that sends that row's ProviderInfo to
 * onProviderClicked.
 */
package providers

import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.list.ListItem
import app.ui.effects.ViewUtils
import app.ui.rows.Formats
import app.ui.rows.ItemListRowBinding
import dto.ProviderDto
import model.ProviderInfo

/**
 * The buy providers' rows: each provider with its offer (what it gives, its payment method and
 * rate, its fee), the selected one marked; a tap goes to [onProviderClicked]. [onAddCardClicked]
 * is for the payment-card rows a source puts above the providers (the pay server gives none).
 */
class ProvidersAdapter(
    private val onProviderClicked: (ProviderInfo) -> Unit,
    private val onAddCardClicked: () -> Unit
) : ListAdapter<ListItem, ProvidersAdapter.Holder>(Diff) {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): Holder =
        Holder(ItemListRowBinding.inflate(LayoutInflater.from(parent.context), parent, false))

    /**
     * Every item must be a ProviderDto; the cast throws ClassCastException for any other ListItem.
     */
    override fun onBindViewHolder(holder: Holder, position: Int) = holder.bind(getItem(position) as ProviderDto)

    inner class Holder(private val binding: ItemListRowBinding) : RecyclerView.ViewHolder(binding.root) {
        fun bind(row: ProviderDto) {
            val offer = row.offer
            binding.tvTitle.text = row.info.id
            // Joins the payment method and the rate with its source currency, dropping null parts:
            // method Card, rate 1.02 from usd gives "Card · 1.02 USD"; with neither it is empty
            // and hidden below.
            binding.tvSubtitle.text = listOfNotNull(offer?.paymentMethod, offer?.rate?.let { "$it ${offer.currencyFrom.uppercase()}" }).joinToString(" · ")
            binding.tvSubtitle.visibility = if (binding.tvSubtitle.text.isEmpty()) View.GONE else View.VISIBLE
            // Empty when there is no offer or no expected amount, so a reused holder never keeps
            // the previous provider's amount.
            binding.tvValue.text = offer?.amountExpectedTo?.let { Formats.crypto(it.toBigDecimal(), offer.currencyTo.uppercase()) }.orEmpty()
            binding.tvValueSub.text = offer?.fee?.let { "−$it ${offer.currencyFrom.uppercase()}" }.orEmpty()
            binding.tvValueSub.visibility = if (offer?.fee == null) View.GONE else View.VISIBLE
            // Both branches set a colour because holders are reused; without the transparent case
            // an unselected row could keep an earlier row's highlight.
            val marked = if (row.selected) ViewUtils.getThemeColor(binding.root.context, android.R.attr.colorControlHighlight) else Color.TRANSPARENT
            binding.root.setBackgroundColor(marked)
            // Set again on each bind so a tap reports the provider shown now, not the one the
            // holder showed before.
            binding.root.setOnClickListener { onProviderClicked(row.info) }
        }
    }

    private object Diff : DiffUtil.ItemCallback<ListItem>() {
        override fun areItemsTheSame(oldItem: ListItem, newItem: ListItem) = oldItem.areItemsTheSame(newItem)

        override fun areContentsTheSame(oldItem: ListItem, newItem: ListItem) = oldItem.areContentsTheSame(newItem)
    }
}
