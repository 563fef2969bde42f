/*
 * Animator listener that, when an animation ends, runs the end action currently set on a
 * LoadingErrorView; the other callbacks do nothing.
 */
package app.ui.effects;

import android.animation.Animator;

import io.noone.ui_components.ui.LoadingErrorView;

import kotlin.jvm.functions.Function0;

import kotlin.Unit;

public final class LoadingErrorEndListener implements Animator.AnimatorListener {
    public final LoadingErrorView view;

    public LoadingErrorEndListener(LoadingErrorView loadingErrorView) {
        this.view = loadingErrorView;
    }

    @Override
    public final void onAnimationCancel(Animator animator) {
    }

    @Override
    public final void onAnimationEnd(Animator animator) {
        // The action is read when the animation ends, not when the listener is built, so an action
        // set or replaced later is the one that runs. A null action means nothing happens.
        Function0<Unit> endAction = this.view.endAction;
        if (endAction != null) {
            endAction.invoke();
        }
    }

    @Override
    public final void onAnimationRepeat(Animator animator) {
    }

    @Override
    public final void onAnimationStart(Animator animator) {
    }

}
