package app.send2

/** A send to the receiving [address] (as the user gave it, or as it resolved). */
class SendRequest(val address: String) {
    companion object {
        /** [request] sent to [address] instead. */
        @JvmStatic
        fun fromAddress(request: SendRequest, address: String): SendRequest = SendRequest(address)
    }
}
