package app.fee

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.viewbinding.ViewBinding
import app.feeitems.FeeListItem
import io.noone.androidwallet.R
import kotlin.jvm.internal.Lambda

/** The fee list's title row (layout item_fee_header). */
class FeeHeaderBinding(val title: TextView) : ViewBinding {
    override fun getRoot(): View = title
}

/** A fee row of two lines (layouts fee_option and fee_info): [label] and [info]. */
class FeeRowBinding(private val root: View, val label: TextView, val info: TextView) : ViewBinding {
    override fun getRoot(): View = root

    companion object {
        fun inflate(layout: Int, inflater: LayoutInflater, parent: ViewGroup): FeeRowBinding {
            val root = inflater.inflate(layout, parent, false)
            return FeeRowBinding(root, root.findViewById(R.id.fee_label), root.findViewById(R.id.fee_info_text))
        }
    }
}

class HeaderBindingFactory : (LayoutInflater, ViewGroup) -> FeeHeaderBinding {
    override fun invoke(inflater: LayoutInflater, parent: ViewGroup): FeeHeaderBinding =
        FeeHeaderBinding(inflater.inflate(R.layout.item_fee_header, parent, false) as TextView)
}

/** The fee options' rows; [kind] numbers it on the screen. */
class SelectableBindingFactory(val kind: Int) : (LayoutInflater, ViewGroup) -> FeeRowBinding {
    override fun invoke(inflater: LayoutInflater, parent: ViewGroup): FeeRowBinding = FeeRowBinding.inflate(R.layout.fee_option, inflater, parent)
}

class OptionBindingFactory : (LayoutInflater, ViewGroup) -> FeeRowBinding {
    override fun invoke(inflater: LayoutInflater, parent: ViewGroup): FeeRowBinding = FeeRowBinding.inflate(R.layout.fee_option, inflater, parent)
}

class NoticeBindingFactory : (LayoutInflater, ViewGroup) -> FeeRowBinding {
    override fun invoke(inflater: LayoutInflater, parent: ViewGroup): FeeRowBinding = FeeRowBinding.inflate(R.layout.fee_info, inflater, parent)
}

/** Matches title rows only; list and position are ignored. */
class HeaderPredicate(arity: Int) : Lambda<Boolean>(arity), Function3<Any?, List<*>, Int, Boolean> {
    override operator fun invoke(item: Any?, items: List<*>, position: Int): Boolean = item is FeeListItem.Header
}

/** Matches the fee options' rows only; list and position are ignored. */
class SelectablePredicate(arity: Int) : Lambda<Boolean>(arity), Function3<Any?, List<*>, Int, Boolean> {
    override operator fun invoke(item: Any?, items: List<*>, position: Int): Boolean = item is FeeListItem.Selectable
}

/** Matches the custom fee's input row only; list and position are ignored. */
class CustomFeePredicate(arity: Int) : Lambda<Boolean>(arity), Function3<Any?, List<*>, Int, Boolean> {
    override operator fun invoke(item: Any?, items: List<*>, position: Int): Boolean = item is FeeListItem.CustomFee
}

/** Rows take the parent's context, so they get its theme. */
object HeaderLayoutInflater : Lambda<LayoutInflater>(1), Function1<ViewGroup, LayoutInflater> {
    override operator fun invoke(parent: ViewGroup): LayoutInflater = LayoutInflater.from(parent.context)
}

object SelectableLayoutInflater : Lambda<LayoutInflater>(1), Function1<ViewGroup, LayoutInflater> {
    override operator fun invoke(parent: ViewGroup): LayoutInflater = LayoutInflater.from(parent.context)
}

object NoticeLayoutInflater : Lambda<LayoutInflater>(1), Function1<ViewGroup, LayoutInflater> {
    override operator fun invoke(parent: ViewGroup): LayoutInflater = LayoutInflater.from(parent.context)
}
