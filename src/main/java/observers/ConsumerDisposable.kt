package observers

/** The subscription that subscribe(onNext, onError) returns, as the buy screens keep it to cancel a load. */
typealias ConsumerDisposable = io.reactivex.rxjava3.disposables.Disposable
