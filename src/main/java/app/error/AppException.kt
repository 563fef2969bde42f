package app.error

/** A failure of the app's own that carries no more detail than that it happened. */
class AppException : Exception()
