/*
 * Pairs an account key with its signer and writable flags.
 */
package app.transaction2

import app.crypto.PublicKey2

class AccountMeta(
    val publicKey: PublicKey2,
    val isSigner: Boolean,
    val isWritable: Boolean
)
