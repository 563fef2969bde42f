package app.refresh

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import app.assetdetail.AssetFragment
import app.wallet.CallerType

/** A pull on the asset screen's list asks it to refresh. */
class AssetRefreshListener(private val fragment: AssetFragment) : SwipeRefreshLayout.OnRefreshListener {
    override fun onRefresh() = fragment.onRefresh(CallerType.PULL_TO_REFRESH)
}
