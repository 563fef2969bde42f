package presentation

/** A presenter's state as the buy screens name it: the replaying state property of [Observables.state]. */
typealias State<T> = pm.ReplayStream<T>

/** A view action as the buy screens name it: the action property of [BindingHelper.action]. */
typealias Action<T> = PresenterProperty<T>
