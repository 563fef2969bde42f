package pm

import presentation.Presenter
import presentation.PresenterProperty

/**
 * A presenter's stream of one-off events: a command to the view, or (made with a chain) an action
 * of the view. [EventFlowFactory] makes them and binds them to the view.
 */
class EventFlow<T : Any> internal constructor(presenter: Presenter, kind: Kind) : PresenterProperty<T>(presenter, kind)
