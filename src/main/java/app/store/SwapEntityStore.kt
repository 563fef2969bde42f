package app.store

import app.swap.model.SwapEntity
import com.jakewharton.rxrelay3.BehaviorRelay
import data.Option

/** Holds the swap being made on the swap screen; empty until one is quoted. */
class SwapEntityStore {

    val entity: BehaviorRelay<Option<SwapEntity>> = BehaviorRelay.createDefault(Option(null))
}
