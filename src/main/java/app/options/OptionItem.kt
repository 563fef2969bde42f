package app.options

/** An exchange option as a details sheet shows it: its [details] as the server last gave them. */
data class OptionItem<out T>(val details: T)
