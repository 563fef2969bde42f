package app.wallet.ui2

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import io.noone.androidwallet.R
import java.math.RoundingMode

/** The rows of the wallet screen: name, balance with ticker, and fiat value of each of [pm]'s rows. */
class WalletRowsAdapter(private val pm: WalletPm) : RecyclerView.Adapter<WalletRowsAdapter.RowHolder>() {

    class RowHolder(view: View) : RecyclerView.ViewHolder(view) {
        val name: TextView = view.findViewById(R.id.wallet_row_name)
        val balance: TextView = view.findViewById(R.id.wallet_row_balance)
        val fiat: TextView = view.findViewById(R.id.wallet_row_fiat)
    }

    override fun getItemCount(): Int = pm.rows.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RowHolder =
        RowHolder(LayoutInflater.from(parent.context).inflate(R.layout.item_wallet_asset, parent, false))

    override fun onBindViewHolder(holder: RowHolder, position: Int) {
        val wallet = pm.rows[position]
        holder.name.text = wallet.name
        holder.balance.text = "${wallet.balance.stripTrailingZeros().toPlainString()} ${wallet.shortName}"
        holder.fiat.text = "${wallet.fiatSymbol}${wallet.fiatBalance.setScale(2, RoundingMode.HALF_UP).toPlainString()}"
        holder.itemView.setOnClickListener { pm.rowClicks.accept(wallet) }
        holder.itemView.setOnLongClickListener {
            pm.rowLongClicks.accept(wallet)
            true
        }
    }
}
