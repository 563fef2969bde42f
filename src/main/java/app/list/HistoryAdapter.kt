/*
 * Shows the history screen's rows by reading the host presenter's current list each time, so the
 * adapter keeps no copy of its own. Each bound row shows the model's title, subtitle, amount and
 * formatted date, and hands taps back to the host.
 */
package app.list

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import io.noone.androidwallet.R
import java.text.DateFormat
import java.util.Date
import model.history.HistoryModel

/** The rows of the history screen: the rows its host's presenter shows now; a tap goes to the host. */
class HistoryAdapter(private val host: Host) : RecyclerView.Adapter<HistoryAdapter.RowHolder>() {

    /** The screen the list is on. */
    interface Host {
        val historyPm: HistoryPresenter

        /** The user tapped the row of [model]. */
        fun showModel(model: HistoryModel)
    }

    class RowHolder(view: View) : RecyclerView.ViewHolder(view) {
        val title: TextView = view.findViewById(R.id.history_item_title)
        val subtitle: TextView = view.findViewById(R.id.history_item_subtitle)
        val amount: TextView = view.findViewById(R.id.history_item_amount)
        val date: TextView = view.findViewById(R.id.history_item_date)
    }

    /**
     * Read through the host on every call, so the count and binding always follow the presenter's
     * list; the view updates only when the adapter is notified.
     */
    private val rows: List<HistoryModel> get() = host.historyPm.rows

    override fun getItemCount(): Int = rows.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RowHolder =
        RowHolder(LayoutInflater.from(parent.context).inflate(R.layout.item_history, parent, false))

    override fun onBindViewHolder(holder: RowHolder, position: Int) {
        val model = rows[position]
        holder.title.text = model.title
        holder.subtitle.text = model.subtitle
        holder.amount.text = model.amount
        // Date takes model.date as epoch milliseconds; it is formatted in the default locale, with
        // a medium date and a short time.
        holder.date.text = DateFormat.getDateTimeInstance(DateFormat.MEDIUM, DateFormat.SHORT).format(Date(model.date))
        // The listener keeps this row's model, so a tap reports the model bound here.
        holder.itemView.setOnClickListener { host.showModel(model) }
    }
}
