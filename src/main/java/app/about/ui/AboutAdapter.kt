/*
 * Builds the rows of the About list. onCreateViewHolder maps each view type number to an inflater
 * object and a matching view holder, and passes unknown types to DelegateAdapter. Each inflater
 * inflates its layout unattached, and adds the layout to the parent itself only when asked. It
 * then checks that the views it needs exist and wraps the ConstraintLayout root with those views
 * in a binding class. Of the two constructor listeners, the rating holder gets the rating listener
 * and the item holder gets the click listener.
 */
package app.about.ui

import aboutscreen.AboutListeners.ItemClickListener
import aboutscreen.AboutListeners.RatingChangeListener
import app.list.BaseViewHolder
import adapter.DelegateAdapter
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.widget.AppCompatRatingBar
import androidx.constraintlayout.widget.ConstraintLayout
import databinding.ViewAboutItemBinding
import io.noone.androidwallet.R
import databinding.ViewAboutRecyclerAppCardItemBinding
import databinding.ViewAboutRecyclerCopyrightItemBinding
import databinding.ViewAboutRecyclerRateItemBinding

class AboutAdapter(
	private val itemClickListener: ItemClickListener,
	private val ratingChangeListener: RatingChangeListener,
) : DelegateAdapter() {

	override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder {
		val itemTypeAppInfo: ItemType = ItemType.APP_INFO_ITEM

		return when (viewType) {
			0 -> {
				val binding = viewBindingBuilder(parent, AppCardInflater)
				AppInfoViewHolder(binding)
			}

			1 -> {
				val binding = viewBindingBuilder(parent, RateInflater)
				RatingViewHolder(binding, ratingChangeListener)
			}

			2 -> {
				val binding = viewBindingBuilder(parent, ItemInflater)
				AppCardViewHolder(binding, itemClickListener)
			}

			3 -> {
				val binding = viewBindingBuilder(parent, CopyrightInflater)
				CopyrightViewHolder(binding)
			}

			else -> super.onCreateViewHolder(parent, viewType)
		}
	}

	/**
	 * A function object that viewBindingBuilder receives in place of a generated inflate method,
	 * taking the inflater, the parent and an attach flag.
	 */
	private object AppCardInflater : (
		LayoutInflater,
		ViewGroup,
		Boolean
	) -> ViewAboutRecyclerAppCardItemBinding {
		override fun invoke(
			inflater: LayoutInflater,
			parent: ViewGroup,
			attachToParent: Boolean
		): ViewAboutRecyclerAppCardItemBinding {
			val layoutId = R.layout.view_about_recycler_app_card_item
			// Inflating with attach set to false returns the item's own root rather than the
			// parent. The findViewById lookups and the ConstraintLayout cast below then apply to
			// this item, so attaching is done by hand afterwards.
			val root = inflater.inflate(layoutId, parent, false)

			if (attachToParent) {
				parent.addView(root)
			}

			val icon = root.findViewById<ImageView?>(R.id.appIcon)
			// A missing view fails at once, with the view's resource name in the message, instead
			// of surfacing later as a null.
			if (icon == null) {
				throw NullPointerException(
					"Missing required view with ID: " +
						root.resources.getResourceName(R.id.appIcon)
				)
			}

			val description = root.findViewById<TextView?>(R.id.description)
			if (description == null) {
				throw NullPointerException(
					"Missing required view with ID: " +
						root.resources.getResourceName(R.id.description)
				)
			}

			val label = root.findViewById<TextView?>(R.id.info)
			if (label == null) {
				throw NullPointerException(
					"Missing required view with ID: " +
						root.resources.getResourceName(R.id.info)
				)
			}

			// The binding keeps only the root and the R.id.info view. The appIcon and description
			// views must exist but are not kept. The cast throws ClassCastException if the
			// layout's root is not a ConstraintLayout.
			return ViewAboutRecyclerAppCardItemBinding(
				root as ConstraintLayout,
				label
			)
		}
	}

	private object RateInflater : (
		LayoutInflater,
		ViewGroup,
		Boolean
	) -> ViewAboutRecyclerRateItemBinding {
		override fun invoke(
			inflater: LayoutInflater,
			parent: ViewGroup,
			attachToParent: Boolean
		): ViewAboutRecyclerRateItemBinding {
			val root = inflater.inflate(
				R.layout.view_about_recycler_rate_item,
				parent,
				false
			)

			if (attachToParent) {
				parent.addView(root)
			}

			val ratingBar = root.findViewById<AppCompatRatingBar?>(R.id.ratingBar)
			if (ratingBar == null) {
				throw NullPointerException(
					"Missing required view with ID: " +
						root.resources.getResourceName(R.id.ratingBar)
				)
			}

			// This label must exist for inflation to succeed, yet only the rating bar is stored
			// with the root.
			val label = root.findViewById<TextView?>(R.id.label)
			if (label == null) {
				throw NullPointerException(
					"Missing required view with ID: " +
						root.resources.getResourceName(R.id.label)
				)
			}

			return ViewAboutRecyclerRateItemBinding(
				root as ConstraintLayout,
				ratingBar
			)
		}
	}

	private object ItemInflater : (
		LayoutInflater,
		ViewGroup,
		Boolean
	) -> ViewAboutItemBinding {
		override fun invoke(
			inflater: LayoutInflater,
			parent: ViewGroup,
			attachToParent: Boolean
		): ViewAboutItemBinding {
			val root = inflater.inflate(
				R.layout.view_about_item,
				parent,
				false
			)

			if (attachToParent) {
				parent.addView(root)
			}

			// The image view is required here but is not passed on to the binding.
			val image = root.findViewById<ImageView?>(R.id.image)
			if (image == null) {
				throw NullPointerException(
					"Missing required view with ID: " +
						root.resources.getResourceName(R.id.image)
				)
			}

			val icon = root.findViewById<ImageView?>(R.id.icon)
			if (icon == null) {
				throw NullPointerException(
					"Missing required view with ID: " +
						root.resources.getResourceName(R.id.icon)
				)
			}

			val label = root.findViewById<TextView?>(R.id.label)
			if (label == null) {
				throw NullPointerException(
					"Missing required view with ID: " +
						root.resources.getResourceName(R.id.label)
				)
			}

			// Here the icon and label come first and the root last, unlike the argument order of
			// the other bindings.
			return ViewAboutItemBinding(
				icon,
				label,
				root as ConstraintLayout
			)
		}
	}

	private object CopyrightInflater : (
		LayoutInflater,
		ViewGroup,
		Boolean
	) -> ViewAboutRecyclerCopyrightItemBinding {
		override fun invoke(
			inflater: LayoutInflater,
			parent: ViewGroup,
			attachToParent: Boolean
		): ViewAboutRecyclerCopyrightItemBinding {
			val layoutId = R.layout.view_about_recycler_copyright_item
			val root = inflater.inflate(layoutId, parent, false)

			if (attachToParent) {
				parent.addView(root)
			}

			val label = root.findViewById<TextView?>(R.id.copyright)
			if (label == null) {
				throw NullPointerException(
					"Missing required view with ID: " +
						root.resources.getResourceName(R.id.copyright)
				)
			}

			return ViewAboutRecyclerCopyrightItemBinding(
				root as ConstraintLayout,
				label
			)
		}
	}
}
