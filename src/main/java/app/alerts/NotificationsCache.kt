package app.alerts

/**
 * What CacheRepository.storeCache marks read: the unread notifications of [type]. Afterwards the
 * read state is read from the server again when [refresh], else only [type] is set read in it.
 */
data class NotificationsCache(val type: AlertType, val refresh: Boolean)
