package main

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import app.databinding.ItemActionBinding
import app.databinding.ItemLockedBalanceBinding
import app.databinding.ItemWalletRowBinding
import app.main.items.ActionItemHolder
import app.main.items.LockedBalanceHolder
import app.main.items.MainItemHolder
import app.main.items.WalletItemHolder
import app.main.listener.BaseMainScreenListener
import app.main.model.ActionItem
import app.main.model.LockedBalanceItem
import app.main.model.MainItem
import app.main.model.WalletItem

/** The wallet tab's rows, each kind of [MainItem] in the holder made for it. */
class WalletTabAdapter(private val listener: BaseMainScreenListener) :
    ListAdapter<MainItem, MainItemHolder>(ItemDiff) {

    override fun getItemViewType(position: Int): Int = when (getItem(position)) {
        is LockedBalanceItem -> TYPE_BALANCE
        is ActionItem -> TYPE_ACTION
        else -> TYPE_WALLET
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MainItemHolder {
        val inflater = LayoutInflater.from(parent.context)
        return when (viewType) {
            TYPE_BALANCE -> LockedBalanceHolder(ItemLockedBalanceBinding.inflate(inflater, parent, false), listener)
            TYPE_ACTION -> ActionItemHolder(ItemActionBinding.inflate(inflater, parent, false), listener)
            else -> WalletItemHolder(ItemWalletRowBinding.inflate(inflater, parent, false), listener)
        }
    }

    override fun onBindViewHolder(holder: MainItemHolder, position: Int) = holder.bind(getItem(position))

    override fun onViewRecycled(holder: MainItemHolder) = holder.unbind()

    /** Rows are the same row when they show the same thing: the balance, one action, one wallet. */
    object ItemDiff : DiffUtil.ItemCallback<MainItem>() {
        override fun areItemsTheSame(oldItem: MainItem, newItem: MainItem): Boolean = when {
            oldItem is LockedBalanceItem && newItem is LockedBalanceItem -> true
            oldItem is ActionItem && newItem is ActionItem -> oldItem.type == newItem.type
            oldItem is WalletItem && newItem is WalletItem -> oldItem.wallet.id == newItem.wallet.id
            else -> false
        }

        override fun areContentsTheSame(oldItem: MainItem, newItem: MainItem): Boolean = oldItem == newItem
    }

    private companion object {
        const val TYPE_BALANCE = 0
        const val TYPE_ACTION = 1
        const val TYPE_WALLET = 2
    }
}
