package selectorfragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import android.widget.Toast
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.presentation.handle
import app.presentation.observe
import app.ui.input.TextInputBinder
import io.noone.androidwallet.R
import navigation.NavigationMessageDispatcher
import presentation.Presenter
import selectorpm.SelectorPm
import walletbinding.WalletSelectorBinding

/**
 * A selector sheet (layout wallet_selector): a header with a close button, a search field and the
 * list of its [SelectorPm]. A subclass injects in [showSelector] and gives its presenter.
 */
abstract class SelectorFragment : Fragment(R.layout.wallet_selector) {

    /** The view's binding while the view exists. */
    var binding: WalletSelectorBinding? = null
        private set

    /** Injects the subclass's dependencies; called once, when the fragment is created. */
    open fun showSelector() {}

    abstract fun getPresenter(): Presenter

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        showSelector()
        getPresenter().create()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val binding = WalletSelectorBinding.bind(view)
        this.binding = binding
        val pm = getPresenter() as SelectorPm<Any>
        pm.bind()
        val dispatcher = NavigationMessageDispatcher(this)
        pm.untilUnbind(pm.navigationMessages.subscribe { dispatcher.dispatch(it) })
        val adapter = RowsAdapter(pm)
        binding.list.layoutManager = LinearLayoutManager(requireContext())
        binding.list.adapter = adapter
        binding.close.setOnClickListener { pm.closeClicks.accept(Unit) }
        TextInputBinder.bind(pm.searchText, binding.search)
        pm.itemsChanged.handle { adapter.notifyDataSetChanged() }
        pm.error.observe { Toast.makeText(requireContext(), it, Toast.LENGTH_SHORT).show() }
    }

    override fun onDestroyView() {
        getPresenter().unbind()
        binding = null
        super.onDestroyView()
    }

    override fun onDestroy() {
        super.onDestroy()
        val activity = activity
        if (isRemoving || activity == null || activity.isFinishing) getPresenter().destroy()
    }

    private class RowsAdapter(private val pm: SelectorPm<Any>) : RecyclerView.Adapter<RowsAdapter.Row>() {
        class Row(view: View) : RecyclerView.ViewHolder(view) {
            val label: TextView = view.findViewById(R.id.selector_row_label)
            val details: TextView = view.findViewById(R.id.selector_row_details)
        }

        override fun getItemCount(): Int = pm.items.size

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): Row =
            Row(LayoutInflater.from(parent.context).inflate(R.layout.item_selector_row, parent, false))

        override fun onBindViewHolder(holder: Row, position: Int) {
            val item = pm.items[position]
            holder.label.text = pm.label(item)
            holder.details.text = pm.details(item)
            holder.itemView.setOnClickListener { pm.itemClicks.accept(item) }
        }
    }
}
