package app.sync

/** A wallet sync that failed without telling why. */
class SyncException(message: String? = null) : Exception(message ?: "Sync failed")
