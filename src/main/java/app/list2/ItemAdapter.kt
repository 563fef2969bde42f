/*
 * Shows a list of mixed rows in a RecyclerView. The ListAdapter diffs incoming lists in the
 * background through ItemDiffCallback. Each item's key supplies a view type, which picks one of
 * four layouts that are inflated and bound by hand. Each holder first applies margins from the
 * shared applyMargins helper, then fills its views only if the item has the expected class. Row
 * clicks go to listener objects that receive the adapter, and the three callback handlers are kept
 * on it as fields.
 */
package app.list2

import android.content.Context
import android.util.TypedValue
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.AsyncDifferConfig
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.ui.binding2.DoubleTextBinding
import app.ui.binding2.ItemActionBinding
import app.ui.binding2.ItemImageTextBinding
import app.ui.binding2.TextCardBinding
import click.ItemClickListener
import items.ActionItem
import items.ContentItem
import items.TextItem
import items.TitleItem
import listing.ListCallbacks.ActionCallback
import listing.ListCallbacks.ItemClickCallback
import listing.ListCallbacks.SelectionCallback
import text.StringUtils
import app.ui.effects.DimensionUtils
import ui.colorAttr
import ui.colour
import ui.gone
import ui.inflater
import ui.invisible
import ui.loadCircle
import ui.setDetailText
import ui.setMargins
import ui.visible
import androidx.viewbinding.ViewBinding
import views.ViewFinder

class ItemAdapter(
	val clickHandler: ItemClickCallback,
	val actionHandler: ActionCallback,
	val selectionHandler: SelectionCallback,
	val context: Context,
) : ListAdapter<ListItem, RecyclerView.ViewHolder>(AsyncDifferConfig.Builder(ItemDiffCallback()).build()) {

	/**
	 * These are read once, when the adapter is created. applyMargins then reuses the same pixel
	 * offsets on every bind.
	 */
	val indentMargin = context.resources.getDimensionPixelOffset(2131165191)
	val sideMargin = context.resources.getDimensionPixelOffset(2131165186)
	val bottomMargin = context.resources.getDimensionPixelOffset(2131165184)

	/**
	 * The type must be 1 to 4, or onCreateViewHolder throws IllegalAccessError.
	 */
	override fun getItemViewType(position: Int): Int = getItem(position).key().viewType

	// Each layout is bound by hand; a missing child view fails with its resource name.
	override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
		when (viewType) {

			// missingId starts as the subtitle ID and changes only when the title is absent, so
			// the error always names the lookup that failed.
			1 -> {
				val view = parent.inflater.inflate(2131558727, parent, false)
				var missingId = 2131363154
				val title = ViewFinder.find(2131363110, view) as TextView?
				if (title != null) {
					val subtitle = ViewFinder.find(2131363154, view) as TextView?
					if (subtitle != null) {
						return TitleHolder(DoubleTextBinding(view as ConstraintLayout, title, subtitle))
					}
				} else {
					missingId = 2131363110
				}
				throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
			}

			// missingId is moved forward before each lookup, so a failure names the first child
			// that is missing.
			4 -> {
				val view = parent.inflater.inflate(2131558723, parent, false)
				var missingId = 2131362315
				val image = ViewFinder.find(2131362315, view) as ImageView?
				if (image != null) {
					missingId = 2131362423
					val badge = ViewFinder.find(2131362423, view) as ImageView?
					if (badge != null) {
						missingId = 2131362439
						val detail = ViewFinder.find(2131362439, view) as ImageView?
						if (detail != null) {
							missingId = 2131363190
							val title = ViewFinder.find(2131363190, view) as TextView?
							if (title != null) {
								return ImageTextHolder(ItemImageTextBinding(image, badge, detail, title, view as ConstraintLayout))
							}
						}
					}
				}
				throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
			}

			3 -> {
				val view = parent.inflater.inflate(2131558724, parent, false)
				var missingId = 2131362344
				// This child is only checked for presence and is not passed into the binding.
				if (ViewFinder.find(2131362344, view) as ImageView? != null) {
					missingId = 2131362388
					val icon = ViewFinder.find(2131362388, view) as ImageView?
					if (icon != null) {
						missingId = 2131363070
						val subtitle = ViewFinder.find(2131363070, view) as TextView?
						if (subtitle != null) {
							missingId = 2131363071
							val title = ViewFinder.find(2131363071, view) as TextView?
							if (title != null) {
								return ActionHolder(ItemActionBinding(icon, subtitle, title, view as ConstraintLayout))
							}
						}
					}
				}
				throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
			}

			2 -> {
				val view = parent.inflater.inflate(2131558726, parent, false)
				val label = ViewFinder.find(2131363154, view) as TextView?
				if (label == null) {
					throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(2131363154))
				}
				return TextHolder(TextCardBinding(view as ConstraintLayout, label))
			}

			else -> throw IllegalAccessError("uncorrected recycler view type")

		}
	}

	/**
	 * The cast holds because every holder built in onCreateViewHolder extends BaseHolder.
	 */
	override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
		(holder as BaseHolder).bind(getItem(position))
	}

	open class BaseHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
		/**
		 * The default does nothing; subclasses override it to fill their own views.
		 */
		open fun bind(item: ListItem) {}
	}

	inner class TitleHolder(val binding: DoubleTextBinding) : BaseHolder(binding.root) {

		override fun bind(item: ListItem) {
			// Margins are set before the type check, so a row still gets its spacing when the item
			// has an unexpected class.
			applyMargins(this@ItemAdapter, binding)

			// Any other item class returns here, and the recycled views keep whatever they showed
			// last.
			val title = item as? TitleItem ?: return
			val localTitle = title.title

			// Both branches set visibility, because a recycled holder may have hidden the title
			// for an earlier item.
			if (localTitle.isEmpty()) {
				binding.title.gone()
			} else {
				binding.title.visible()
			}

			// The title is placed into a format string, and the result is then styled by colour
			// using the theme's resolved secondary text colour.
			val text = String.format(
				context.getString(2131952832),
				localTitle,
			)
			val rootContext = binding.root.context
			val value = TypedValue()
			rootContext.theme.resolveAttribute(android.R.attr.textColorSecondary, value, true)
			binding.subtitle.text = text.colour(title.title, value.data, false, false, null, 28)

			// A fresh TitleClickListener holding the adapter is attached on every bind.
			binding.title.setOnClickListener(TitleClickListener(this@ItemAdapter))
		}

	}

	inner class ImageTextHolder(val binding: ItemImageTextBinding) : BaseHolder(binding.root) {

		override fun bind(item: ListItem) {
			applyMargins(this@ItemAdapter, binding)

			val content = item as? ContentItem ?: return
			with(binding) {
				// If the subtitle is blank, only the title is shown. Otherwise the two are joined
				// with a space, so "Foo" and "Bar" give "Foo Bar", and the subtitle is passed to
				// colour with the secondary text colour.
				title.text = when {
					StringUtils.isBlank(content.subtitle) -> content.title
					else -> "${content.title} ${content.subtitle}".colour(
						content.subtitle,
						context.colorAttr(android.R.attr.textColorSecondary),
						false,
						false,
						null,
						28
					)
				}

				setDetailText(28, detail, null, content.detailFirst, content.detailSecond, false)
				// Both branches set the background and the badge, so a recycled row never keeps
				// the highlight from a previous item. invisible keeps the badge's space in the
				// layout.
				if (content.highlighted) {
					root.setBackgroundResource(2131230917)
					badge.visible()
				} else {
					root.setBackgroundResource(2131230918)
					badge.invisible()
				}

				// A null image uses gone, which removes the view's space instead of only hiding
				// it.
				content.image?.let {
					image.visible()
					image.loadCircle(
						url = it,
						size = DimensionUtils.dpToPx(1),
						border = root.context.colorAttr(2130968790)
					)
				} ?: image.gone()

				// The listener holds the bound item, so the click reports the item shown when this
				// bind ran.
				root.setOnClickListener(ItemClickListener(1, this@ItemAdapter, item))
			}
		}
	}

	inner class TextHolder(val binding: TextCardBinding) : BaseHolder(binding.root) {

		override fun bind(item: ListItem) {
			applyMargins(this@ItemAdapter, binding)

			// Only a TextItem fills the label. Other classes keep the margins set above.
			val textItem = item as? TextItem ?: return
			binding.label.text = textItem.text
		}

	}

	inner class ActionHolder(val binding: ItemActionBinding) : BaseHolder(binding.root) {

		override fun bind(item: ListItem) {
			applyMargins(this@ItemAdapter, binding)

			val actionItem = item as? ActionItem ?: return
			with(binding) {
				icon.setImageResource(actionItem.iconRes)
				title.text = actionItem.title
				subtitle.text = actionItem.subtitle

				// The action listener captures this adapter and the bound item.
				root.setOnClickListener(ActionClickListener(this@ItemAdapter, item))
			}
		}

	}

	companion object {

		/**
		 * Both sides get sideMargin. The vertical margin depends on the binding: DoubleTextBinding
		 * gets bottomMargin below, the action and image-text rows get bottomMargin above, and
		 * TextCardBinding gets indentMargin above. Any other binding is left unchanged.
		 */
		@JvmStatic
		fun applyMargins(adapter: ItemAdapter, binding: ViewBinding) {
			val bottom = adapter.bottomMargin
			val side = adapter.sideMargin

			when (binding) {
				is DoubleTextBinding -> binding.root.setMargins(side, 0, side, bottom)
				is ItemActionBinding -> binding.root.setMargins(side, bottom, side, 0)
				is TextCardBinding -> binding.root.setMargins(side, adapter.indentMargin, side, 0)
				is ItemImageTextBinding -> binding.root.setMargins(side, bottom, side, 0)
			}
		}

	}

}
