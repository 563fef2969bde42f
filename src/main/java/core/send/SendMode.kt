package core.send

/** REGULAR sends the amount typed in; SEND_ALL sends the whole balance less the fee. */
enum class SendMode {
    REGULAR,
    SEND_ALL
}
