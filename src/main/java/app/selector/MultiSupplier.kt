/*
 * Zero-argument supplier whose result is chosen by kind. Kind 0 disposes the selector presenter's
 * disposable, 1 returns a view holder's context, and 2 opens the app_mode shared preferences. Any
 * other number builds a staggered fade animation over nine skeleton placeholders. source must
 * match the type that kind expects.
 */
package app.selector

import android.animation.AnimatorSet
import app.ui.effects.ViewUtils
import appmode.AppModeStorage
import assetviews.ViewHolder
import app.rx.disposables.DisposableUtils
import skeleton.SkeletonViewHolder
import kotlin.random.Random

class MultiSupplier(
    val source: Any,
    val kind: Int
) : () -> Any? {

    override fun invoke(): Any? {
        when (kind) {
            0 -> {
                DisposableUtils.dispose((source as DalreNorPresenter).disposable)
                return Unit
            }
            1 -> return (source as ViewHolder).binding.root.context
            2 -> return (source as AppModeStorage).context.getSharedPreferences(
                "app_mode",
                0
            )
            else -> {
                val animatorSet = AnimatorSet()
                val skeleton = (source as SkeletonViewHolder).binding.skeletonLayout
                val views = listOf(
                    skeleton.iconPlaceholder,
                    skeleton.titlePlaceholder,
                    skeleton.subtitlePlaceholder,
                    skeleton.balancePlaceholder,
                    skeleton.fiatPlaceholder,
                    skeleton.firstButtonPlaceholder,
                    skeleton.secondButtonPlaceholder,
                    skeleton.thirdButtonPlaceholder,
                    skeleton.fourthButtonPlaceholder
                )
                // Each placeholder starts its animation 40 ms after the previous one.
                val animations = views.mapIndexed { index, item ->
                    ViewUtils.fadeAnimation(item, 0.4f, 0L, 40L * index, null, 2, -1, 10)
                }
                val config = animations.toTypedArray()
                animatorSet.playTogether(*config)
                // Each built set gets its own random start delay of 0 to 149 ms, so sets built
                // together do not start in step.
                animatorSet.startDelay = Random.nextLong(150L)
                // Setting the set's duration gives every child animation 700 ms; the last
                // placeholder, index 8, still starts 320 ms after the first.
                animatorSet.duration = 700L
                return animatorSet
            }
        }
    }
}
