package app.flags

import common.EventWrapper
import io.reactivex.rxjava3.core.Single

/** What the server tells the app at its start ([source]): a newer version to offer, when there is one. */
class FlagsInteractor(val source: Source) {

    fun interface Source {
        /** The server's offer, an empty wrapper when there is none. */
        fun load(): Single<EventWrapper<*>>
    }
}
