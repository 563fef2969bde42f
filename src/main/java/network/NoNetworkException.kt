package network

import java.io.IOException

/** A request failed because the device has no network. */
class NoNetworkException(message: String? = null) : IOException(message)
