package app.remote.api

/** An asset as the server lists it. */
data class RemoteAsset(val id: String, val name: String, val symbol: String)
