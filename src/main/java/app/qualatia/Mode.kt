package app.qualatia

/** What the account-connect screen shows: the log-in form, or only the loader of a request. */
enum class Mode { LOGIN, REQUEST }
