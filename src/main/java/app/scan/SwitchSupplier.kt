/*
 * Supplies objects for several screens through one lambda type and builds a new result on every
 * invoke, with no caching. Depending on the selector, the result is a settings component factory,
 * a transformed byte value, a token list UI model, a text view lookup or a fade animation.
 */
package app.scan

import android.animation.Animator
import android.animation.AnimatorSet
import android.widget.TextView
import app.balances.TokenListPresenter
import app.codec.ByteCodec
import app.codec.SingletonViews
import app.brarenia.model.BrareNiaUiModel
import app.data.DataHolder
import app.fee.UiActionLambda
import app.fee.UiStateLambda
import app.gif.GifDrawableEncoder
import app.selection.SelectionDefaults
import app.settings2.SettingsFragment
import app.support.HexUtils
import app.ui.binding2.ListContentBinding
import app.ui.effects.AnimatorEndCallback
import app.ui.effects.AnimatorStartCallback
import app.ui.effects.ViewUtils
import app.wallet6.SettingsComponentFactory
import io.noone.androidwallet.App
import io.noone.androidwallet.R
import io.noone.androidwallet.ui.send.view.SelectedCurrencyView

// Builds one of several values from [target]; [value] selects which one.
class SwitchSupplier(
    val target: Any,
    val value: Int
) : () -> Any {

    override operator fun invoke(): Any = when(value) {
        0 -> {
            val appComponent2 = App.Companion.getAppComponent()
            // A null target fails here with IllegalArgumentException, and a non-null target of
            // another type fails earlier at the cast.
            val scannerArgs = requireNotNull(target as ScannerFragment.ScannerFragmentFactory.ScannerArgs?)
            val gifDrawableEncoder = GifDrawableEncoder()
            SettingsComponentFactory(
                appComponent2.appGraph, gifDrawableEncoder, scannerArgs
            )
        }

        1 -> {
            val value1 = (target as DataHolder).data as ByteArray
            // The stored bytes are transformed, hex-encoded and transformed again, and the result
            // is whatever ByteCodec returns.
            ByteCodec.transform(12, HexUtils.toHexString(ByteCodec.transform(1, value1, value1.size)), 32)
        }

        2 -> {
            BrareNiaUiModel(
                (target as TokenListPresenter).query,
                "-1",
                SingletonViews.singletonView(SelectionDefaults.DEFAULT)
            )
        }

        3 -> {
            (target as SelectedCurrencyView).findViewById<TextView>(R.id.zero_items)
        }

        else -> {
            // Any value other than 0 to 3, negatives included, lands here. It builds a 500 ms
            // alpha animation of the actions view, with the UI action callback attached on start
            // and the UI state callback on end.
            val animatorSet = AnimatorSet()
            val fragment = target as SettingsFragment
            val binding = fragment.binding!! as ListContentBinding
            val animators = arrayOf<Animator?>(
                ViewUtils.createAlphaAnimator(
                    binding.actions,
                    endListener = null
                )
            )
            animatorSet.playTogether(*animators)
            animatorSet.setDuration(500)
            val uiActionBlock = UiActionLambda(fragment, 11)
            animatorSet.addListener(AnimatorStartCallback(uiActionBlock))
            val uiStateBlock = UiStateLambda(fragment, 9)
            animatorSet.addListener(AnimatorEndCallback(uiStateBlock))
            animatorSet
        }
    }
}
