/*
 * Shows the buy form's rows. getItemViewType takes each row's own type. onCreateViewHolder maps
 * the amount, asset and status types to their layouts and gives every other type the provider row.
 * onBindViewHolder casts each row to the class its holder expects. Taps and typing reach the
 * screen through the three callbacks, which is why the amount, asset and provider holders are
 * inner classes. DiffUtil leaves identity and content checks to the rows themselves.
 */
package app.buy2.adapter

import android.graphics.drawable.Drawable
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.buy2.form.FormField
import app.buy2.form.ProviderItem
import app.buy2.form.StatusLine
import app.buy2.model.BuyItemModel
import app.list.ListItem
import app.ui.effects.ImageUrls
import app.ui.effects.RegistryCache
import app.ui.effects.ViewUtils
import app.ui.rows.Formats
import io.noone.androidwallet.R

/** A row of the buy form (see app.buy2.form). */
typealias BuyItem = ListItem

/**
 * The buy form's rows: a tap on a field goes to [onItemClick], the amount typed to
 * [onTextChanged], a tap on the provider row to [onProviders] (the offers to choose from).
 */
class BuyAdapter(
    private val onItemClick: (BuyItemModel) -> Unit,
    private val onTextChanged: (String) -> Unit,
    private val onProviders: () -> Unit
) : ListAdapter<BuyItem, RecyclerView.ViewHolder>(Diff) {

    /**
     * A type with no matching FormField constant falls to the provider layout in
     * onCreateViewHolder.
     */
    override fun getItemViewType(position: Int): Int = getItem(position).viewType

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        return when (viewType) {
            FormField.TYPE_AMOUNT -> AmountHolder(inflater.inflate(R.layout.item_buy_amount, parent, false))
            FormField.TYPE_ASSET -> AssetHolder(inflater.inflate(R.layout.item_buy_asset, parent, false))
            FormField.TYPE_STATUS -> StatusHolder(inflater.inflate(R.layout.item_buy_status, parent, false))
            else -> ProviderHolder(inflater.inflate(R.layout.item_buy_provider, parent, false))
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val item = getItem(position)
        // The casts assume each view type belongs to one row class. A row whose type maps to
        // another class's holder throws ClassCastException here.
        when (holder) {
            is AmountHolder -> holder.bind(item as FormField.Selector.AmountField)
            is AssetHolder -> holder.bind(item as FormField.Selector.AssetField)
            is StatusHolder -> holder.bind(item as StatusLine)
            is ProviderHolder -> holder.bind(item as ProviderItem)
        }
    }

    inner class AmountHolder(view: View) : RecyclerView.ViewHolder(view) {
        private val icon: ImageView = view.findViewById(R.id.ivIcon)
        private val currency: TextView = view.findViewById(R.id.tvCurrency)
        private val amount: EditText = view.findViewById(R.id.etAmount)
        /**
         * True only while bind writes the form's amount into the field, so that write is not
         * reported as typing.
         */
        private var binding = false

        init {
            amount.addTextChangedListener(object : TextWatcher {
                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) = Unit
                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) = Unit
                override fun afterTextChanged(s: Editable?) {
                    // afterTextChanged runs for every edit, setText included. The flag keeps
                    // bind's own writes from looping back into onTextChanged. Null text is
                    // reported as an empty string.
                    if (!binding) onTextChanged(s?.toString().orEmpty())
                }
            })
        }

        fun bind(item: FormField.Selector.AmountField) {
            showIcon(icon, item.icon)
            currency.text = item.name
            // Set on each bind so that a recycled holder reports the item it now shows.
            currency.setOnClickListener { onItemClick(item) }
            // The field keeps what the user is typing; the form's amount only fills it when it differs.
            if (amount.text.toString() != item.amount && !amount.hasFocus()) {
                // setText calls the watcher synchronously, so lowering the flag right after it is
                // enough.
                binding = true
                amount.setText(item.amount)
                binding = false
            }
            // An empty amount never shows as an error. For example, amount "" with isValid false
            // keeps the primary text colour.
            val error = item.amount.isNotEmpty() && !item.isValid
            amount.setTextColor(ViewUtils.getThemeColor(amount.context, if (error) android.R.attr.colorError else android.R.attr.textColorPrimary))
        }
    }

    inner class AssetHolder(view: View) : RecyclerView.ViewHolder(view) {
        private val icon: ImageView = view.findViewById(R.id.ivIcon)
        private val name: TextView = view.findViewById(R.id.tvName)
        private val network: TextView = view.findViewById(R.id.tvNetwork)

        fun bind(item: FormField.Selector.AssetField) {
            showIcon(icon, item.icon)
            name.text = item.name
            network.text = item.networkName.orEmpty()
            ViewUtils.setVisible(network, item.networkName != null)
            itemView.setOnClickListener { onItemClick(item) }
        }
    }

    class StatusHolder(view: View) : RecyclerView.ViewHolder(view) {
        private val text: TextView = view.findViewById(R.id.tvText)
        private val progress: ProgressBar = view.findViewById(R.id.progress)

        fun bind(item: StatusLine) {
            // Progress shows only the spinner, and Text shows only the line. Any other StatusLine
            // hides both.
            ViewUtils.setVisible(progress, item is StatusLine.Progress)
            ViewUtils.setVisible(text, item is StatusLine.Text)
            if (item is StatusLine.Text) {
                text.text = item.text
                text.setTextColor(ViewUtils.getThemeColor(text.context, item.colorAttr))
            }
        }
    }

    inner class ProviderHolder(view: View) : RecyclerView.ViewHolder(view) {
        private val title: TextView = view.findViewById(R.id.tvTitle)
        private val amount: TextView = view.findViewById(R.id.tvAmount)
        private val details: TextView = view.findViewById(R.id.tvDetails)

        fun bind(item: ProviderItem) {
            val selected = item as? ProviderItem.Selected
            ViewUtils.setVisible(amount, selected != null)
            ViewUtils.setVisible(details, selected != null)
            // Any row that is not Selected shows the placeholder and drops the listener and
            // clickability a recycled Selected row may have left.
            if (selected == null) {
                title.setText(R.string.buy_offers_placeholder)
                itemView.setOnClickListener(null)
                itemView.isClickable = false
                return
            }
            val offer = selected.provider
            title.text = offer.providerCode
            // Needs amountExpectedTo to be set and numeric. The currency code is upper-cased for
            // display.
            amount.text = Formats.crypto(offer.amountExpectedTo!!.toBigDecimal(), offer.currencyTo.uppercase())
            // The size both picks the plural form and fills the number. For example, 3 providers
            // give the form for 3, showing 3.
            details.text = itemView.resources.getQuantityString(R.plurals.buy_offers_count, selected.providers.size, selected.providers.size)
            itemView.setOnClickListener { onProviders() }
        }
    }

    /** Shows [urls]: the flag kept for the url when there is one (see BuyFragment), else the image at the url. */
    private fun showIcon(view: ImageView, urls: ImageUrls?) {
        // A registry entry under the light url is called as a function that makes the flag. A
        // missing url, an entry that is no function, or a result that is not a Drawable falls back
        // to loading the urls at 24.
        val flag = (RegistryCache.entries[urls?.lightImage] as? () -> Any?)?.invoke() as? Drawable
        if (flag != null) view.setImageDrawable(flag)
        else ViewUtils.loadIcon(24, view, null, urls?.lightImage, urls?.darkImage, true)
    }

    private object Diff : DiffUtil.ItemCallback<BuyItem>() {
        override fun areItemsTheSame(oldItem: BuyItem, newItem: BuyItem) = oldItem.areItemsTheSame(newItem)

        override fun areContentsTheSame(oldItem: BuyItem, newItem: BuyItem) = oldItem.areContentsTheSame(newItem)
    }
}
