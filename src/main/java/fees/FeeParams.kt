package fees

/** The fee settings a sent transaction was made with, read back when it is replaced. */
interface FeeParams
