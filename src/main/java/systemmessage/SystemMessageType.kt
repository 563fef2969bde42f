package systemmessage

/** What a system message is about; the main screen acts on some of them besides showing them. */
enum class SystemMessageType {
    NETWORK_UNAVAILABLE,
    /** The app will lock itself when it is left: the main screen explains this in a dialog. */
    AUTO_LOCKING,
    /** An error to tell the user about. */
    ERROR
}
