package app.rxstate

/** The stream behind a presenter property (PresenterProperty.relay): an RxJava Observable. */
typealias StateObservable<T> = io.reactivex.rxjava3.core.Observable<T>
