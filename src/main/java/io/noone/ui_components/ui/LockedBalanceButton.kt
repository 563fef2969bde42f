package io.noone.ui_components.ui

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import io.noone.androidwallet.R

/**
 * A balance with a lock: it shows its text, or a mask in its place while the balance is hidden,
 * and a lock icon that tells which of the two it is.
 */
class LockedBalanceButton @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    private val balanceText: TextView
    private val lockIcon: ImageView
    private var text: CharSequence = ""
    private var isHidden = false

    init {
        LayoutInflater.from(context).inflate(R.layout.view_locked_balance_button, this, true)
        balanceText = findViewById(R.id.locked_balance_text)
        lockIcon = findViewById(R.id.locked_icon_image)
        render()
    }

    fun setText(text: CharSequence) {
        this.text = text
        render()
    }

    /** The text on show: the balance, or the mask while hidden. */
    fun getText(): CharSequence = balanceText.text

    fun setIsHidden(isHidden: Boolean) {
        this.isHidden = isHidden
        render()
    }

    fun isHidden(): Boolean = isHidden

    private fun render() {
        balanceText.text = if (isHidden) MASK else text
        lockIcon.setImageResource(if (isHidden) R.drawable.ic_balance_locked else R.drawable.ic_balance_unlocked)
    }

    companion object {
        /** What stands in the place of a hidden balance. */
        const val MASK = "••••••"
    }
}
