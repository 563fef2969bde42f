/*
 * Animator listener that runs a no-argument action when an animation ends; the other callbacks do
 * nothing.
 */
package app.ui.effects;

import android.animation.Animator;

import kotlin.jvm.functions.Function0;

public final class EndActionListener implements Animator.AnimatorListener {

    public final Function0 action;

    public EndActionListener(Function0 action) {
        this.action = action;
    }

    @Override
    public final void onAnimationCancel(Animator animator) {
    }

    /**
     * A cancel is followed by onAnimationEnd, so the action also runs when the animation is
     * cancelled.
     */
    @Override
    public final void onAnimationEnd(Animator animator) {
        this.action.invoke();
    }

    @Override
    public final void onAnimationRepeat(Animator animator) {
    }

    @Override
    public final void onAnimationStart(Animator animator) {
    }
}
