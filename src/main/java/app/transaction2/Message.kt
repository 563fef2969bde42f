/*
 * Holds one transaction under construction: block hash, fee payer, ordered instructions, their
 * account metas and Base58 program id keys; CompiledInstruction keeps one instruction's encoded
 * parts.
 */
package app.transaction2

import app.crypto.PublicKey2

class Message(val recentBlockHash: String) {
    var feePayer: PublicKey2? = null
    val instructions: ArrayList<TransactionInstruction> = ArrayList()
    val accounts: MessageAccounts = MessageAccounts()

    val pendingAccountKeys = ArrayList<String>()

    class CompiledInstruction {
        var programIdIndex: Byte = 0
        var accountsLength = ByteArray(0)
        var accountIndexes = ByteArray(0)
        var dataLength = ByteArray(0)
        var data = ByteArray(0)
    }
}
