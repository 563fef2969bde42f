/*
 * Displays a chosen wallet's name, balance, icon and optional accessory badge, with a selector
 * indicator that callers can show or hide.
 */
package io.noone.androidwallet.ui.send.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import extensions.loadImage
import extensions.makeGone
import extensions.makeVisible
import extensions.resolveColor
import extensions.setAccessoryIcon
import extensions.setVisible
import extensions.toPx
import io.noone.androidwallet.R
import sendstate.WalletItem
import util.lazyFast

class SelectedCurrencyView(context: Context, set: AttributeSet?) : LinearLayout(context, set, 0) {

    private val tvWalletName by lazyFast { findViewById<TextView>(R.id.tvWalletName) }
    private val txWalletBalance by lazyFast { findViewById<TextView>(R.id.txWalletBalance) }
    private val ivAccessoryIcon by lazyFast { findViewById<ImageView>(R.id.ivAccessoryIcon) }
    private val ivWalletIcon by lazyFast { findViewById<ImageView>(R.id.ivWalletIcon) }
    private val selector by lazyFast { findViewById<ImageView>(R.id.selector) }
    private var selectable = true
    /**
     * The flag starts true, so the selector view is only touched once a caller switches the state;
     * repeated calls with the same value do nothing.
     */
    fun setSelectable(selectable: Boolean) {
        if (this.selectable != selectable) {
            selector.setVisible(selectable)
            this.selectable = selectable
        }
    }

    fun setWallet(sendViewModel: WalletItem) {
        tvWalletName.text = sendViewModel.name
        txWalletBalance.text = sendViewModel.balance
        val icon = sendViewModel.icon
        val accessoryIcon = icon.accessoryIcon
        // The accessory view is shown only when the icon carries an accessory, drawn with 1
        // converted by toPx and the theme's colorSecondaryVariant; otherwise makeGone removes it
        // from the layout.
        if (accessoryIcon != null) {
            ivAccessoryIcon.makeVisible()
            ivAccessoryIcon.setAccessoryIcon(accessoryIcon, 1.toPx(), context.resolveColor(R.attr.colorSecondaryVariant))
        } else ivAccessoryIcon.makeGone()
        loadImage(28, ivWalletIcon, null, icon.image, icon.placeholder, false)
    }

    /**
     * Runs after the field initializers, but the view lookups above are lazy, so they resolve only
     * on first use, after this inflation.
     */
    init {
        LayoutInflater.from(context).inflate(R.layout.send_selected_currency, this, true)
    }
}
