package optionsadapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import adapters.BaseListAdapter
import androidx.recyclerview.widget.RecyclerView
import io.noone.androidwallet.R

/**
 * A row of an options sheet: its [title] and [value], and [info] under them while it is shown. A tap
 * on a row of a [Kind] other than PLAIN asks for its info (help, notes, withdrawal or payment).
 */
data class OptionRow(val kind: Kind, val title: String, val value: String, val info: String? = null) {
    enum class Kind { PLAIN, HELP, NOTES, WITHDRAW_INFO, PAYMENT_INFO }
}

/** The rows of an options sheet ([OptionRow]); a row's tap runs the callback of its kind. */
class OptionsAdapter(
    private val showHelp: () -> Any?,
    private val showNotes: () -> Any?,
    private val showWithdrawInfo: () -> Any?,
    private val showPaymentInfo: () -> Any?,
) : BaseListAdapter() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder =
        object : RecyclerView.ViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.item_sheet_option, parent, false)) {}

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val row = items[position] as OptionRow
        val view = holder.itemView
        view.findViewById<TextView>(R.id.option_title).text = row.title
        view.findViewById<TextView>(R.id.option_value).apply {
            text = row.value
            visibility = if (row.value.isEmpty()) View.GONE else View.VISIBLE
        }
        view.findViewById<TextView>(R.id.option_info).apply {
            text = row.info.orEmpty()
            visibility = if (row.info == null) View.GONE else View.VISIBLE
        }
        val callback = when (row.kind) {
            OptionRow.Kind.PLAIN -> null
            OptionRow.Kind.HELP -> showHelp
            OptionRow.Kind.NOTES -> showNotes
            OptionRow.Kind.WITHDRAW_INFO -> showWithdrawInfo
            OptionRow.Kind.PAYMENT_INFO -> showPaymentInfo
        }
        view.setOnClickListener(callback?.let { { _: View -> it() } })
        view.isClickable = callback != null
    }
}
