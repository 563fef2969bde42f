package app.outcome

/** Where the fee screen is opened from; its ordinal is the screen's argument. */
enum class FeeEntryPoint {
    /** The send screen's fee row: the fee is picked for the send flow's repository. */
    SEND
}
