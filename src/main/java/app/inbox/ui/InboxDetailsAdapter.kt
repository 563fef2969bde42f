/*
 * Renders inbox detail rows in a RecyclerView and diffs list updates off the main thread through
 * ItemDiffCallback. Each entry's type supplies a view type that picks one of six holders. Every
 * holder but the empty one goes through BaseItemViewHolder.bind, which asks for the next page near
 * the end of the list. The content holders forward button taps to clickListener with the bound
 * entry.
 */
package app.inbox.ui

import app.components.EmptyBinding
import app.ui.binding2.ContentInboxBalanceAlertBinding
import app.ui.binding2.ContentInboxCurrencyAlertBinding
import app.ui.binding2.ContentInboxTransactionsSingleBinding
import app.ui.binding2.ContentTextRowBinding
import app.ui.effects.hide
import app.ui.effects.layoutInflater
import app.ui.effects.show
import app.ui.effects.themePlus
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.recyclerview.widget.AsyncDifferConfig
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import inbox.model.InboxBalanceAlertRvModel
import inbox.model.InboxCurrencyAlertRvModel
import inbox.model.InboxEmptyStateRvModel
import inbox.model.InboxPageLoaderRvModel
import inbox.model.InboxTransactionRvModel

class InboxDetailsAdapter(
    val loadMoreListener: () -> Unit,
    val clickListener: (ListEntry) -> Unit,
) :
    ListAdapter<ListEntry, InboxDetailsAdapter.BaseItemViewHolder>(
        AsyncDifferConfig.Builder(ItemDiffCallback())
            .build()
    ) {
    override fun getItemCount(): Int {
        // Counts the differ's current list, which can lag behind a newly submitted list until
        // diffing finishes.
        return currentList.size
    }

    override fun getItemViewType(position: Int): Int {
        // The entry's type object decides the layout, not the entry's class, so this value must
        // match one of the numbers handled in onCreateViewHolder.
        return getItem(position).type.viewType
    }

    public override fun onBindViewHolder(holder: BaseItemViewHolder, position: Int) {
        val item = getItem(position)
        holder.bind(item, position)
    }

    public override fun onCreateViewHolder(
        parent: ViewGroup, viewType: Int,
    ): BaseItemViewHolder {
        return when (viewType) {
            6 -> {
                DetailedViewHolder(
                    ContentInboxTransactionsSingleBinding.inflate(parent.layoutInflater(), parent, false)
                )
            }

            2 -> {
                ImageViewHolder(
                    ContentInboxCurrencyAlertBinding.inflate(parent.layoutInflater(), parent, false)
                )
            }

            1 -> {
                OverlayImagesViewHolder(
                    ContentInboxBalanceAlertBinding.inflate(parent.layoutInflater(), parent, false)
                )
            }

            3 -> {
                TitleViewHolder(ContentTextRowBinding.inflate(parent.layoutInflater(), parent, false))
            }

            4 -> {
                // The loader row is inflated from a raw layout id rather than a generated binding,
                // so its root view is cast to FrameLayout.
                val view: View? = parent.layoutInflater().inflate(2131558786, parent, false)
                if (view == null) {
                    throw NullPointerException("rootView")
                }
                PlaceholderViewHolder(view as FrameLayout)
            }

            5 -> {
                EmptyViewHolder(EmptyBinding.inflate(parent.layoutInflater(), parent, false).root)
            }

            else -> {
                // Any view type outside one to six stops the adapter with an error instead of
                // showing a blank row.
                throw IllegalAccessError("uncorrected recycler view type")
            }
        }
    }

    inner class OverlayImagesViewHolder(val binding: ContentInboxBalanceAlertBinding) :
        BaseItemViewHolder(binding.root) {
        override fun bind(item: ListEntry, position: Int) {
            super.bind(item, position)
            // The type check comes after super.bind, so an entry of the wrong type can still
            // trigger paging but leaves the views untouched.
            if (item !is InboxBalanceAlertRvModel) return

            binding.title.setText(item.title)
            binding.images.setImages(item.images, null)
            binding.date.setText(item.lastEditing)
            // The listener is replaced on every bind, so a recycled row reports the entry it
            // currently shows.
            binding.button.setOnClickListener { clickListener(item) }
        }
    }

    inner class ImageViewHolder(val binding: ContentInboxCurrencyAlertBinding) :
        BaseItemViewHolder(binding.root) {
        override fun bind(item: ListEntry, position: Int) {
            super.bind(item, position)
            if (item !is InboxCurrencyAlertRvModel) return

            binding.title.setText(item.title)
            val image = item.image
            binding.image.themePlus(image.lightImage, image.darkImage)
            binding.date.setText(item.lastEditing)
            binding.button.setOnClickListener { clickListener(item) }
        }
    }

    inner class TitleViewHolder(val binding: ContentTextRowBinding) :
        BaseItemViewHolder(binding.root) {
        override fun bind(item: ListEntry, position: Int) {
            super.bind(item, position)
            if (item !is InboxEmptyStateRvModel) return
            binding.title.setText(item.title)
        }
    }

    inner class EmptyViewHolder(view: View) : BaseItemViewHolder(view) {
        /**
         * Does not call super.bind, so an empty row never triggers loadMoreListener.
         */
        override fun bind(item: ListEntry, position: Int) {}
    }

    inner class PlaceholderViewHolder(view: View) : BaseItemViewHolder(view) {
        override fun bind(item: ListEntry, position: Int) {
            super.bind(item, position)
            // Only the base paging check matters here: the loader row has no views to fill, so
            // binding it near the end requests the next page.
            if (item is InboxPageLoaderRvModel) {
                return
            }
        }
    }

    inner class DetailedViewHolder(val binding: ContentInboxTransactionsSingleBinding) :
        BaseItemViewHolder(binding.root) {
        override fun bind(item: ListEntry, position: Int) {
            super.bind(item, position)
            if (item !is InboxTransactionRvModel) return

            binding.title.setText(item.title)
            val content = item.text
            // show is called in the else branch because a recycled holder may still have its text
            // hidden from an earlier entry with empty text.
            if (content.isEmpty()) {
                binding.text.hide()
            } else {
                binding.text.setText(content)
                binding.text.show()
            }
            binding.images.setImages(item.images, null)
            binding.date.setText(item.lastEditing)
            binding.button.setOnClickListener { clickListener(item) }
        }
    }

    open inner class BaseItemViewHolder(view: View) :
        RecyclerView.ViewHolder(view) {
        open fun bind(item: ListEntry, position: Int) {
            // Ask for the next page once one of the last two items is bound.
            if (position >= currentList.size - 2) {
                // With ten entries, positions 8 and 9 fire. With one entry the bound is -1, so
                // position 0 fires. Each rebind of those rows calls the listener again, so it can
                // receive duplicate calls.
                loadMoreListener.invoke()
            }
        }
    }
}
