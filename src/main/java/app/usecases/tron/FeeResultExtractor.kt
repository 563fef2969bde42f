package app.usecases.tron

import app.alerts.Fee.Estimate
import func.ThrowingFunction
import common.EventWrapper

object FeeResultExtractor : ThrowingFunction<EventWrapper<*>, Estimate> {
    /**
     * Applies this function to the given argument.
     */
    override fun apply(it: EventWrapper<*>): Estimate {
        // A null value throws NullPointerException, and a non-Estimate value throws
        // ClassCastException.
        return it.value!! as Estimate
    }
}
