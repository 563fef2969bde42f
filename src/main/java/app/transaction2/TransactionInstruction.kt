/*
 * One instruction: program id, referenced account metas and raw data bytes.
 */
package app.transaction2

import app.crypto.PublicKey2

class TransactionInstruction(
    val programId: PublicKey2,
    val accounts: ArrayList<AccountMeta>,
    val data: ByteArray
)
