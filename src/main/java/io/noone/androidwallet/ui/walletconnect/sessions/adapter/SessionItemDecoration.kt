package io.noone.androidwallet.ui.walletconnect.sessions.adapter

import android.content.Context
import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import io.noone.androidwallet.R

/** Spaces the session rows: a gap above every row but the first, and a margin on both sides. */
class SessionItemDecoration(context: Context) : RecyclerView.ItemDecoration() {

    private val gap = context.resources.getDimensionPixelSize(R.dimen.wallet_connect_session_gap)
    private val margin = context.resources.getDimensionPixelSize(R.dimen.wallet_connect_session_margin)

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val position = parent.getChildAdapterPosition(view)
        outRect.set(margin, if (position > 0) gap else 0, margin, 0)
    }
}
