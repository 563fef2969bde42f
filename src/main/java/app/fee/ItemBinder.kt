package app.fee

import adapter.AdapterScope
import app.feed.UiUpdater
import app.outcome.OutcomeItem
import app.ui.binding2.FeeOptionBinding

// Binds an option item and forwards clicks on it to the owning screen.
class ItemBinder(val item: OutcomeItem.Option, val owner: FeeScreenFragment) : Function1<AdapterScope, Unit> {
    override fun invoke(scope: AdapterScope) {
        val animator = UiUpdater(scope, 1)
        scope.bind(animator)
        val u = scope.binding as FeeOptionBinding
        val root = u.root
        // The root listener is set on each bind, replacing the previous one, so a reused view acts
        // on the current item.
        val listener = ItemClickListener(0, item, owner)
        root.setOnClickListener(listener)
    }
}
