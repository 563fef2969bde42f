package app.send2

/** What the send flow's other screens ask of the send screen. */
interface SendView {
    /** Drops the send waiting for the user's confirmation (and its error), as after a change made elsewhere. */
    fun clearPending()
}
