package app.alerts

/** The outcome of checking an entered PIN or password against the stored one. */
enum class ValidationResult {
    /** It matches. */
    CORRECT,

    /** It does not match. */
    WRONG,

    /** It is shorter or longer than the lock option allows. */
    SHORT,

    /** The lock is not of the kind this check handles. */
    WRONG_TYPE
}
