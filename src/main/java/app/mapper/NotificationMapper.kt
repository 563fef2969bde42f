package app.mapper

/**
 * The mapper handed to the Bitcoin Cash transaction builder ([kind] 0). No file shows a call on it:
 * the builder takes it and uses nothing of it.
 */
class NotificationMapper(val kind: Int)
