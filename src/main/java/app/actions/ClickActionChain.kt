package app.actions

import app.market.HomeViewModel
import io.reactivex.rxjava3.core.Observable

/** Kind 1, the market: a coin was opened, so the search ends. */
class ClickActionChain(private val owner: Any, private val kind: Int) : (Observable<Unit>) -> Any? {
    override fun invoke(clicks: Observable<Unit>): Any? = when (kind) {
        1 -> clicks.doOnNext(HomeViewModel.ResetLoadingConsumer<Unit>(owner as HomeViewModel))
        else -> throw IllegalArgumentException("ClickActionChain kind $kind")
    }
}
