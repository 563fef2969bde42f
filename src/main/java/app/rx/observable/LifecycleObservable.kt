package app.rx.observable

/** An observable that hands each item to a consumer on its way: the same as [app.rx.operators.ObservableOperator]. */
typealias LifecycleObservable<T> = app.rx.operators.ObservableOperator<T>
