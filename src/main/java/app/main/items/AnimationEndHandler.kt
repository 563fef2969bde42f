/*
 * Runs when an animation ends: it makes the holder's overlay invisible and then invokes the given
 * callback.
 */
package app.main.items

import android.animation.Animator
import app.ui.anim.AnimationCallback
import app.ui.ext.ViewExt

class AnimationEndHandler(
    val holder: AnimatedHolder,
    val callback: AnimationCallback
) : (Animator) -> Unit {

    override fun invoke(it: Animator) {
        ViewExt.makeInvisible(holder.binding.overlay.root)
        callback.invoke()
    }
}
