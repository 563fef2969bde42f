package app.callbacks

import app.bottomnav.BottomNavigationBase
import io.reactivex.rxjava3.functions.Consumer

/** The bottom navigation's start-up is over ([done] false): it neither refreshes nor is in progress. [id] tells the users apart. */
class FlagConsumer(val presenter: BottomNavigationBase, val id: Int) : Consumer<Boolean> {
    override fun accept(done: Boolean) {
        presenter.refreshing.accept(done)
        presenter.inProgress.accept(done)
    }
}
