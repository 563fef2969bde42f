/*
 * Carries only the string id of a created notification.
 */
package app.model

data class NotificationCreatedModel(val id: String)
