package sources

import com.jakewharton.rxrelay3.BehaviorRelay

/** A source of text values: the latest one set (Presenter.set) is held in [values] for its subscribers. */
class AsyncSource {
    val values: BehaviorRelay<String> = BehaviorRelay.create()
}
