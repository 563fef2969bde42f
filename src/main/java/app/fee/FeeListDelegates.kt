package app.fee

import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.viewbinding.ViewBinding
import app.feeitems.FeeListItem
import com.hannesdorfmann.adapterdelegates4.AdapterDelegate
import com.hannesdorfmann.adapterdelegates4.dsl.AdapterDelegateViewBindingViewHolder
import com.hannesdorfmann.adapterdelegates4.dsl.adapterDelegateViewBinding
import io.noone.androidwallet.databinding.ItemFeeSummaryBinding

/**
 * A list delegate for rows of type [I] bound with [binding] where [on] matches, set up by
 * [initializerBlock] (adapterdelegates' view-binding delegate, whose class the library keeps internal).
 */
@Suppress("FunctionName")
inline fun <reified I : T, T, V : ViewBinding> DslViewBindingListAdapterDelegate(
    noinline binding: (LayoutInflater, ViewGroup) -> V,
    noinline on: (T, List<T>, Int) -> Boolean,
    noinline initializerBlock: AdapterDelegateViewBindingViewHolder<I, V>.() -> Unit,
    noinline layoutInflater: (ViewGroup) -> LayoutInflater
): AdapterDelegate<List<T>> = adapterDelegateViewBinding(binding, on, layoutInflater, initializerBlock)

/** Binds a summary row: the total's title and value. */
class SummaryItemBinder(val fragment: FeeScreenFragment) : (AdapterDelegateViewBindingViewHolder<FeeListItem.Summary, ItemFeeSummaryBinding>) -> Unit {
    override fun invoke(holder: AdapterDelegateViewBindingViewHolder<FeeListItem.Summary, ItemFeeSummaryBinding>) {
        holder.bind {
            holder.binding.feeSummaryTitle.text = holder.item.title
            holder.binding.feeSummaryValue.text = holder.item.value
        }
    }
}

/** The fee screen's error under the list: [kind] 0 fades it in, 1 fades it out. */
class ErrorAnimationFactory(val fragment: FeeScreenFragment, val kind: Int) : () -> AnimatorSet {
    override fun invoke(): AnimatorSet {
        val error = fragment.viewBinding?.errorView
        val set = AnimatorSet()
        if (error != null) {
            val show = kind == 0
            set.play(ObjectAnimator.ofFloat(error, View.ALPHA, if (show) 0f else 1f, if (show) 1f else 0f))
            set.duration = 200
            set.addListener(object : android.animation.AnimatorListenerAdapter() {
                override fun onAnimationStart(animation: android.animation.Animator) {
                    if (show) error.visibility = View.VISIBLE
                }

                override fun onAnimationEnd(animation: android.animation.Animator) {
                    if (!show) error.visibility = View.GONE
                }
            })
        }
        return set
    }
}
