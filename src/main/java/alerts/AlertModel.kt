package alerts

/** The alerts part of the inbox: its [content]. */
data class AlertModel(val content: AlertContent)
