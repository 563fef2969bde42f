package app.notification

/**
 * The notification part of the server's alerts, as PriceAlertMapper receives it from the DI
 * graph; the mapper reads the push flag of each response itself.
 */
class NotificationMapper
