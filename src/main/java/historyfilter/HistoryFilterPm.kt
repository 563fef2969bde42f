package historyfilter

import app.list.FilterTab
import base.BasePresenter
import messages.MainMessage
import presentation.PresenterProperty

/**
 * The history filter's model: the user picks a direction and a status, starting from [initial];
 * apply stores the filter for the history screen [tab] and closes, reset goes back to showing all.
 */
class HistoryFilterPm(
    private val store: HistoryFilterStore,
    private val tab: FilterTab,
    initial: HistoryFilterState
) : BasePresenter() {

    /** The filter as chosen so far. */
    val filter: PresenterProperty<HistoryFilterState> = state(initial)

    val directionChoices: PresenterProperty<HistoryFilterState.Direction> = action { choices ->
        choices.doOnNext { filter.accept(current().copy(direction = it)) }
    }

    val statusChoices: PresenterProperty<HistoryFilterState.Status> = action { choices ->
        choices.doOnNext { filter.accept(current().copy(status = it)) }
    }

    val resetClicks: PresenterProperty<Unit> = action { clicks ->
        clicks.doOnNext { filter.accept(HistoryFilterState()) }
    }

    val applyClicks: PresenterProperty<Unit> = action { clicks ->
        clicks.doOnNext {
            store.set(tab, current())
            navigationMessages.accept(MainMessage.Back)
        }
    }

    val backClicks: PresenterProperty<Unit> = action { clicks ->
        clicks.doOnNext { navigationMessages.accept(MainMessage.Back) }
    }

    private fun current(): HistoryFilterState = filter.value ?: HistoryFilterState()
}
