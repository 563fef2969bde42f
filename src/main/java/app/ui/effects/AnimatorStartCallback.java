/*
 * Animator listener that passes the animator to a one-argument callback when the animation starts;
 * the other callbacks do nothing.
 */
package app.ui.effects;

import android.animation.Animator;

import kotlin.jvm.functions.Function1;

public final class AnimatorStartCallback implements Animator.AnimatorListener {

    public final Function1 callback;

    public AnimatorStartCallback(Function1 function1) {
        this.callback = function1;
    }

    @Override
    public final void onAnimationCancel(Animator animator) {
    }

    @Override
    public final void onAnimationEnd(Animator animator) {
    }

    @Override
    public final void onAnimationRepeat(Animator animator) {
    }

    @Override
    public final void onAnimationStart(Animator animator) {
        // Repeats go to onAnimationRepeat instead, so the callback fires once for each start, not
        // on each cycle.
        this.callback.invoke(animator);
    }

}
