package app.rx.handles

/** What a chain's subscribe callback is handed: RxJava's Disposable under the name the handlers use. */
typealias SubscriptionHandle = io.reactivex.rxjava3.disposables.Disposable
