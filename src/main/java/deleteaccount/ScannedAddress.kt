package deleteaccount

import result.OperationResult

/** The address a successful result carries: its value, the address text. */
internal val OperationResult.Success<*>.address: String
    get() = value as String
