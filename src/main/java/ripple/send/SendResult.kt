package ripple.send

/** Where an XRP send stands; [Ready] carries the two values the confirmation step needs. */
sealed class SendResult {
    class Ready(val first: Any?, val second: Any?) : SendResult()
}
