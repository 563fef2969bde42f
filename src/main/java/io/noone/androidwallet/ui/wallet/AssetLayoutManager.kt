/*
 * A vertical, non-reversed list layout manager that refuses vertical scrolling while the given
 * fragment's busy flag is true.
 */
package io.noone.androidwallet.ui.wallet

import android.content.Context
import android.widget.LinearLayout
import androidx.recyclerview.widget.LinearLayoutManager
import app.assetdetail.AssetFragment

class AssetLayoutManager(context: Context, private val viewModel: AssetFragment) :
    LinearLayoutManager(context, LinearLayout.VERTICAL, false) {

    override fun canScrollVertically(): Boolean {
        return !viewModel.busy
    }
}
