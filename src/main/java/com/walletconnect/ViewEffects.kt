package com.walletconnect

import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.content.Context
import android.content.res.Configuration
import android.view.View

/** True when the context's configuration is in night mode. */
fun Context.isDarkTheme(): Boolean =
    (resources.configuration.uiMode and Configuration.UI_MODE_NIGHT_MASK) == Configuration.UI_MODE_NIGHT_YES

/**
 * An AnimatorSet (not started) that fades [view] from its current alpha to [toAlpha] over
 * [durationMs] milliseconds.
 */
fun fadeAnimatorSet(view: View, toAlpha: Float, durationMs: Long): AnimatorSet {
    val set = AnimatorSet()
    set.play(ObjectAnimator.ofFloat(view, View.ALPHA, view.alpha, toAlpha))
    set.duration = durationMs
    return set
}
