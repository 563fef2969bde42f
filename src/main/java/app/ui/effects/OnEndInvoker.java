/*
 * Animator listener that runs a no-argument action when an animation ends; the other callbacks do
 * nothing.
 */
package app.ui.effects;

import android.animation.Animator;

import kotlin.jvm.functions.Function0;

public final class OnEndInvoker implements Animator.AnimatorListener {

    public final Function0 action;

    public OnEndInvoker(Function0 action) {
        this.action = action;
    }

    @Override
    public final void onAnimationCancel(Animator animator) {
    }

    /**
     * A cancel is followed by onAnimationEnd, so the action also runs on cancel.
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
