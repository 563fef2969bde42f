package commands

import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import io.noone.androidwallet.R
import io.reactivex.rxjava3.functions.Consumer

/** Kind 1, the market: a search started, so the list shows its first rows. */
class SearchCommandHandler(private val fragment: Fragment, private val kind: Int) : Consumer<Unit> {
    override fun accept(event: Unit) {
        when (kind) {
            1 -> fragment.view?.findViewById<RecyclerView>(R.id.rvContent)?.scrollToPosition(0)
            else -> throw IllegalArgumentException("SearchCommandHandler kind $kind")
        }
    }
}
