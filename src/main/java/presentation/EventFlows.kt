package presentation

import pm.EventFlow
import pm.EventFlowFactory

/** A command of this presenter to its view (see [EventFlowFactory.create]). */
fun <T : Any> Presenter.eventFlow(): EventFlow<T> = EventFlowFactory.create(this)
