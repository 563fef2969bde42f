package ledger

/** A value a ledger call returned. */
class Result<T>(val value: T)
