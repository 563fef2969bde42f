package io.noone.ui_components.ui

import android.content.Context
import android.util.AttributeSet
import android.view.View
import androidx.appcompat.widget.AppCompatTextView
import io.noone.androidwallet.R

/** The status line of a send: its text, marked as succeeded or failed once the send ends. */
class SendStatusTextView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    AppCompatTextView(context, attrs) {

    /** Shows the line with the success mark. */
    fun showSuccess() = mark(R.drawable.fee_status_success)

    /** Shows the line with the failure mark. */
    fun showFailure() = mark(R.drawable.fee_status_failure)

    private fun mark(drawable: Int) {
        setCompoundDrawablesRelativeWithIntrinsicBounds(drawable, 0, 0, 0)
        visibility = View.VISIBLE
    }
}
