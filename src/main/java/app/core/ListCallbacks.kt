package app.core

/** The callbacks of a list's rows; its companion is loaded before a list's rows are handed on. */
class ListCallbacks {
    companion object
}
