package app.address

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView

/** The addresses list: a row an address; a tap on a row hands its address to [onCopy]. */
class AddressAdapter(private val onCopy: (String) -> Unit) : RecyclerView.Adapter<AddressAdapter.Holder>() {

    class Holder(val text: TextView) : RecyclerView.ViewHolder(text)

    private var items: List<AddressRvModel> = emptyList()

    /** Shows [items] in place of the rows before. */
    fun submit(items: List<AddressRvModel>) {
        this.items = items
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int = items.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): Holder =
        Holder(LayoutInflater.from(parent.context).inflate(android.R.layout.simple_list_item_1, parent, false) as TextView)

    override fun onBindViewHolder(holder: Holder, position: Int) {
        val address = items[position].address
        holder.text.text = address
        holder.text.setOnClickListener { onCopy(address) }
    }
}
