package app.market

import android.view.View
import app.list.ListItem
import app.ui.effects.ViewUtils
import io.reactivex.rxjava3.functions.Consumer
import marketlist.MarketAdapter

// How the market screen (MarketFragment) shows its presenter's states and commands.

/** Kind 0: the progress bar while the market loads. */
internal class LoadingStateRenderer(private val fragment: MarketFragment, private val kind: Int) : Consumer<Boolean> {
    override fun accept(loading: Boolean) {
        when (kind) {
            0 -> fragment.binding.progress.visibility = if (loading) View.VISIBLE else View.GONE
            else -> throw IllegalArgumentException("LoadingStateRenderer kind $kind")
        }
    }
}

/** Kind 0: the label shown when the search has nothing to search in. */
internal class EmptyStateRenderer(private val fragment: MarketFragment, private val kind: Int) : Consumer<Boolean> {
    override fun accept(empty: Boolean) {
        when (kind) {
            0 -> fragment.binding.tvEmpty.visibility = if (empty) View.VISIBLE else View.GONE
            else -> throw IllegalArgumentException("EmptyStateRenderer kind $kind")
        }
    }
}

/** Kind 0: the rows of the list. */
internal class ItemsStateRenderer(
    private val kind: Int,
    private val fragment: MarketFragment,
    private val viewModel: HomeViewModel,
) : Consumer<List<ListItem>> {
    override fun accept(items: List<ListItem>) {
        when (kind) {
            0 -> (fragment.binding.rvContent.adapter as? MarketAdapter)?.submitList(items)
            else -> throw IllegalArgumentException("ItemsStateRenderer kind $kind")
        }
    }
}

/** Kind 0: a search on focuses the search field with the keyboard; off, the field lets go and the keyboard hides. */
internal class ToggleEventHandler(private val fragment: MarketFragment, private val kind: Int) : Consumer<Boolean> {
    override fun accept(active: Boolean) {
        when (kind) {
            0 -> {
                val field = fragment.binding.searchInput
                if (active) {
                    ViewUtils.showKeyboard(field)
                } else {
                    field.clearFocus()
                    ViewUtils.hideKeyboard(fragment)
                }
            }
            else -> throw IllegalArgumentException("ToggleEventHandler kind $kind")
        }
    }
}
