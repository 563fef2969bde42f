package app.users

/** The user an analytics service attributes events to, and properties that describe them. */
data class UserProperties(val userId: String, val properties: Map<String, String>)
