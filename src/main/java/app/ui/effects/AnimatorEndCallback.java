/*
 * Animator listener that passes the animator to a one-argument callback when the animation ends;
 * the other callbacks do nothing.
 */
package app.ui.effects;

import android.animation.Animator;

import kotlin.jvm.functions.Function1;

public final class AnimatorEndCallback implements Animator.AnimatorListener {

    public final Function1 callback;

    public AnimatorEndCallback(Function1 function1) {
        this.callback = function1;
    }

    @Override
    public final void onAnimationCancel(Animator animator) {
    }

    @Override
    public final void onAnimationEnd(Animator animator) {
        // A cancelled animation also reaches onAnimationEnd, so the callback runs on cancel too
        // and receives the same animator.
        this.callback.invoke(animator);
    }

    @Override
    public final void onAnimationRepeat(Animator animator) {
    }

    @Override
    public final void onAnimationStart(Animator animator) {
    }
}
