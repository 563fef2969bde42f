package app.mainscreen.holder

import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.view.View
import android.widget.FrameLayout
import app.balance3.BalanceListener
import app.list.BaseViewHolder
import app.list.ListItem
import app.main.model.BalanceItem
import app.main.model.CounterItem
import app.main.model.PromoItem
import app.ui.binding2.AnimatedCardBinding
import app.ui.binding2.BalanceCardBinding
import app.ui.binding2.FrameImageBinding
import app.ui.binding2.FrameTextBinding2
import app.ui.binding2.PlaceholderBinding
import items.SectionItem

// The balance list's rows other than the wallet rows (TransactionRowHolder), the balance
// (LockedBalanceViewHolder) and the action rows (IconRowViewHolder).

/** The balance card: the total and its change once loaded; a tap on it tells [listener] (hide or show). */
class BalanceCardViewHolder(val binding: BalanceCardBinding, val listener: BalanceListener) : BaseViewHolder(binding.root) {
    override fun bind(item: ListItem) {
        val loaded = item as? BalanceItem.Loaded
        binding.balanceText.text = loaded?.title ?: ""
        binding.changeText.text = loaded?.subtitle ?: ""
        binding.root.setOnClickListener { listener.onLockedBalanceClick() }
    }
}

/** A section of the feed: its title and subtitle, and its button (when shown), which tells [listener]. */
class AnimatedCardViewHolder(val binding: AnimatedCardBinding, val listener: BalanceListener) : BaseViewHolder(binding.root) {
    override fun bind(item: ListItem) {
        val section = item as SectionItem
        binding.title.text = section.title
        binding.subtitle.text = section.subtitle
        binding.action.visibility = if (section.isActionVisible) View.VISIBLE else View.GONE
        binding.action.setOnClickListener { listener.onSectionClick() }
    }
}

/** A row that stands for a wallet still loading: it pulses until it is recycled. */
class PlaceholderViewHolder(val binding: PlaceholderBinding, val listener: BalanceListener) : BaseViewHolder(binding.root) {
    private val pulse = ObjectAnimator.ofFloat(binding.root, View.ALPHA, 1f, 0.4f).apply {
        duration = 700
        repeatMode = ValueAnimator.REVERSE
        repeatCount = ValueAnimator.INFINITE
    }

    override fun bind(item: ListItem) {
        if (!pulse.isStarted) pulse.start()
    }

    override fun unbind() {
        pulse.cancel()
        binding.root.alpha = 1f
    }
}

/** The detected assets: their number; a tap runs [onClick]. */
class CounterViewHolder(val binding: FrameTextBinding2, val onClick: () -> Unit) : BaseViewHolder(binding.root) {
    override fun bind(item: ListItem) {
        binding.label.text = (item as CounterItem).count.toString()
        binding.root.setOnClickListener { onClick() }
    }
}

/** An action banner: its picture; a tap tells [listener]. */
class ActionRowViewHolder(val binding: FrameImageBinding, val listener: BalanceListener) : BaseViewHolder(binding.root) {
    override fun bind(item: ListItem) {
        binding.image.setImageResource((item as PromoItem).imageRes)
        binding.root.setOnClickListener { listener.onActionRowClick() }
    }
}

/** The space at the end of the list. */
class EmptyViewHolder(view: FrameLayout) : BaseViewHolder(view) {
    override fun bind(item: ListItem) = Unit
}
