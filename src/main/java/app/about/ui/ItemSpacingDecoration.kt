/*
 * Spaces the About list with margins on each child instead of item offsets. The three dimensions
 * are read once, when the decoration is built. Each call looks up the child's section and its
 * index through ViewUtils, and chooses a top gap from them. sectionSpacing goes on both sides, and
 * the bottom gap is always zero.
 */
package app.about.ui

import android.content.Context
import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.ui.effects.ViewUtils
import io.noone.androidwallet.R

class ItemSpacingDecoration(context: Context) : RecyclerView.ItemDecoration() {
	private val edgeSpacing: Int =
		context.resources.getDimensionPixelOffset(R.dimen.space_xl)
	private val innerSpacing: Int =
		context.resources.getDimensionPixelOffset(R.dimen.space_lg)
	private val sectionSpacing: Int =
		context.resources.getDimensionPixelOffset(R.dimen.list_item_guideline_medium)

	override fun getItemOffsets(
		outRect: Rect,
		view: View,
		parent: RecyclerView,
		state: RecyclerView.State
	) {
		// The offsets stay zero on every path, including the early return below.
		outRect.setEmpty()

		val position = parent.getChildAdapterPosition(view)
		if (position == RecyclerView.NO_POSITION) return

		val itemInfo = ViewUtils.getItemInfo(parent.adapter, position)
		val indexInSection = itemInfo.first
		val sectionIndex = itemInfo.second

		val sectionItemTypeAppInfo: ItemType = ItemType.APP_INFO_ITEM
		// For example, section 0 gets space_xl on top and section 1 gets space_lg. Section 2 gets
		// space_lg except for its item at index 2, which gets none, and later sections get none.
		val (top, bottom) = when (sectionIndex) {
			0 -> {
				edgeSpacing to 0
			}

			1 -> {
				innerSpacing to 0
			}

			2 -> {
				if (indexInSection == 2) {
					0 to 0
				} else {
					innerSpacing to 0
				}
			}

			else -> 0 to 0
		}

		ViewUtils.setMargins(view, sectionSpacing, top, sectionSpacing, bottom)
	}
}
