package app.tx

/** The signature hash types a script sig is signed with. */
object SighashDefaults {
    /** SIGHASH_ALL: the signature covers all inputs and outputs. */
    const val DEFAULT = 0x01
}
