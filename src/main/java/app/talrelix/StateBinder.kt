/*
 * Pushes UI state into views of three fragments through one FunctionReferenceImpl subclass, so
 * reactive bindings can hold a plain Function1. invoke casts both the incoming value and the bound
 * receiver according to kind, so a value or receiver of the wrong type throws ClassCastException.
 * Every branch also dereferences the fragment binding with !!, which fails once the view is gone.
 */
package app.talrelix

import android.animation.AnimatorSet
import android.animation.ValueAnimator
import android.widget.TextView
import app.buy.providers.ProvidersFragment
import app.scan.ErrorHideAnimatorListener
import app.scan.ScannerFragment
import app.send2.BottomErrorAnimatorListener
import app.send2.SendFragment
import app.ui.binding2.FormLayoutBinding
import app.ui.binding2.ScreenQrScannerBinding
import app.ui.effects.ViewUtils
import bindings.ProvidersBinding
import actions.ClickHandler
import com.google.android.material.button.MaterialButton
import com.loopeer.shadow.ShadowView
import common.MessageState
import kotlin.jvm.internal.FunctionReferenceImpl

/**
 * Bound function reference whose target is chosen by [kind]: 0 enables a button, 1 shows or hides
 * the scanner message, 2 toggles the providers loading view, any other value shows or hides the
 * send error.
 */
class StateBinder(
  arity: Int,
  target: Any?,
  owner: Class<*>,
  name: String,
  signature: String,
  flags: Int,
  val kind: Int,
) : FunctionReferenceImpl(arity, target, owner, name, signature, flags), Function1<Any?, Any?> {

  override fun invoke(value: Any?): Any? {
    when (kind) {
      0 -> {
        val enabled = value as Boolean
        (receiver as MaterialButton).isEnabled = enabled
        return Unit
      }
      1 -> {
        val state = value as MessageState
        val fragment = receiver as ScannerFragment
        val visible = state.visible
        val animator: AnimatorSet = fragment.loaderAnimator
        if (visible) {
          ViewUtils.show((fragment.binding!! as ScreenQrScannerBinding).qrLabel)
          (fragment.binding!! as ScreenQrScannerBinding).qrLabel.text = state.message
          // Listeners are removed before cancel because cancel reports the end of a running
          // animation to its listeners. Otherwise an ErrorHideAnimatorListener left by an earlier
          // hide would run while the message is being shown again.
          animator.removeAllListeners()
          animator.cancel()
          animator.start()
        } else {
          // reverse plays the show animation backwards. A hide listener is attached on each hide,
          // and listeners piled up by repeated hides are dropped by the next show.
          animator.reverse()
          animator.addListener(ErrorHideAnimatorListener(fragment))
        }
        return Unit
      }
      2 -> {
        val visible = value as Boolean
        val fragment = receiver as ProvidersFragment
        val loadingView: ShadowView = (fragment.binding!! as ProvidersBinding).loadingView.root
        ViewUtils.setVisible(loadingView, visible)
        return Unit
      }
      else -> {
        val state = value as MessageState
        val fragment = receiver as SendFragment
        val visible = state.visible
        val animator: ValueAnimator = fragment.errorAnimator
        if (visible) {
          ViewUtils.show((fragment.binding!! as FormLayoutBinding).errorLabel)
          (fragment.binding!! as FormLayoutBinding).errorLabel.text = state.message
          val linkText = state.linkText
          // Only when linkText is set is that part of the label made clickable through
          // ClickHandler(1, state, fragment), drawn in the theme's textColorPrimary.
          if (linkText != null) {
            val label: TextView = (fragment.binding!! as FormLayoutBinding).errorLabel
            val handler = ClickHandler(1, state, fragment)
            val links = arrayOf(Pair(linkText, handler))
            ViewUtils.makeLinks(
              label,
              links,
              ViewUtils.themeColor(fragment, android.R.attr.textColorPrimary),
              true,
            )
          }
          animator.removeAllListeners()
          animator.cancel()
          animator.start()
        } else {
          // Same hide pattern as the scanner branch, with BottomErrorAnimatorListener attached
          // after reverse.
          animator.reverse()
          animator.addListener(BottomErrorAnimatorListener(fragment))
        }
        return Unit
      }
    }
  }
}
