/*
 * Shows a send operation's progress with two stacked Lottie views: one loops a theme-dependent
 * sending animation, and the other plays a one-shot success or failure animation once sending
 * ends. The show methods record the current state, and a configuration change replays it so the
 * theme-specific asset is reloaded. Ending a send fades the looping view out through a single
 * shared AnimatorSet.
 */
package io.noone.ui_components.ui

import android.animation.AnimatorSet
import android.content.Context
import android.content.res.Configuration
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import app.frwt.wallet.R
import com.airbnb.lottie.LottieAnimationView
import com.airbnb.lottie.LottieDrawable
import com.walletconnect.fadeAnimatorSet
import com.walletconnect.isDarkTheme

internal class SendingStateIconView(context: Context, attrs: AttributeSet) : FrameLayout(context, attrs) {

    private val sendingAnimationView: LottieAnimationView
    private val sentAnimationView: LottieAnimationView
    private var stateAnimatorSet: AnimatorSet? = null
    /**
     * Defaults to SENDING, so a configuration change before any show call starts the sending loop.
     */
    private var state = SendingState.SENDING

    init {
        LayoutInflater.from(context).inflate(R.layout.view_sending_state_icon, this, true)
        sendingAnimationView = findViewById(R.id.lavAnimSending)
        sentAnimationView = findViewById(R.id.lavAnimSent)
    }

    fun showSending() {
        state = SendingState.SENDING
        // Resets the result view to frame 0, because showSuccess and showFailed carry its frame
        // over; without this, the next result animation could start midway.
        sentAnimationView.frame = 0
        sentAnimationView.cancelAnimation()

        setLottieLoadingViewAnimatorSet(null)
        // Restores the opacity that an earlier fade-out may have lowered.
        sendingAnimationView.alpha = 1f

        // Read before setAnimation and written back afterwards, so a replay after a theme change
        // continues from the same frame rather than restarting.
        val currentFrame: Int = sendingAnimationView.frame
        with(sendingAnimationView) {
            if (context.isDarkTheme()) {
                setAnimation(R.raw.loading_sending_dark)
            } else {
                setAnimation(R.raw.sending)
            }
            frame = currentFrame
            repeatMode = LottieDrawable.RESTART
            repeatCount = LottieDrawable.INFINITE
            playAnimation()
        }
    }

    fun showSuccess() {
        state = SendingState.SUCCESS
        // Ends the infinite looping that showSending set.
        sendingAnimationView.repeatCount = 0
        setLottieLoadingViewAnimatorSet(fadeAnimatorSet(sendingAnimationView, 0f, 500))
        stateAnimatorSet?.start()
        val currentFrame: Int = sentAnimationView.frame
        with(sentAnimationView) {
            val animationRes: Int = R.raw.sending_success
            setAnimation(animationRes)
            frame = currentFrame
            repeatCount = 0
            playAnimation()
        }
    }

    fun showFailed() {
        state = SendingState.FAILED
        sendingAnimationView.repeatCount = 0
        setLottieLoadingViewAnimatorSet(fadeAnimatorSet(sendingAnimationView, 0f, 500))
        stateAnimatorSet?.start()

        val currentFrame: Int = sentAnimationView.frame

        with(sentAnimationView) {
            setAnimation(R.raw.sending_failed_dark)
            frame = currentFrame
            repeatCount = 0
            playAnimation()
        }
    }

    // Cancels the running fade animation before replacing it
    private fun setLottieLoadingViewAnimatorSet(value: AnimatorSet?) {
        stateAnimatorSet?.cancel()
        stateAnimatorSet = value
    }

    /**
     * Replaying the current state reloads the asset that matches the new theme while keeping each
     * view's frame.
     */
    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        when (state) {
            SendingState.SENDING -> showSending()
            SendingState.FAILED -> showFailed()
            SendingState.SUCCESS -> showSuccess()
        }
    }

    /**
     * Stops both animations and any running fade so nothing keeps playing after the view leaves
     * the window.
     */
    override fun onDetachedFromWindow() {
        sendingAnimationView.cancelAnimation()
        sentAnimationView.cancelAnimation()
        stateAnimatorSet?.cancel()
        super.onDetachedFromWindow()
    }
}
