/*
 * Maps an inflated fee screen view to its generated ScreenFeeBinding.
 */
package app.fee

import android.view.View
import io.noone.androidwallet.databinding.ScreenFeeBinding

val FeeScreenBinder: (View) -> ScreenFeeBinding = ScreenFeeBinding::bind
