/*
 * Lays out the wallet list vertically and refuses vertical scrolling while the given
 * WalletScreen's refreshing flag is true.
 */
package io.noone.androidwallet.ui.wallet

import android.content.Context
import androidx.recyclerview.widget.LinearLayoutManager

class WalletLayoutManager(
    context: Context,
    private val screen: WalletScreen,
) : LinearLayoutManager(context) {

    override fun canScrollVertically() = !screen.refreshing
}
