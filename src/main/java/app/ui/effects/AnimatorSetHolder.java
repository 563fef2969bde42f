/*
 * Mutable holder for one AnimatorSet; the field stays null until something assigns it.
 */
package app.ui.effects;

import android.animation.AnimatorSet;

public final class AnimatorSetHolder {
    public AnimatorSet animatorSet;
}
