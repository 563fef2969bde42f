package app.pin.reset

import io.reactivex.rxjava3.functions.Action
import logging.AppLogger

/**
 * Runs once a right PIN has reset the count of wrong PINs and the time the entry was blocked
 * from: notes it in the log.
 */
class PinResultHandler : Action {
    override fun run() {
        AppLogger.d("The wrong PIN count and the blocking time are reset")
    }
}
