/*
 * Builds a Solana System Program transfer instruction from sender, recipient and lamport amount.
 * It lists the two accounts and concatenates a 4-byte little-endian header with an 8-byte
 * little-endian amount into the instruction data. The result is only an instruction, which still
 * has to be placed in a transaction and signed elsewhere.
 */
package solana

import app.codec.ByteArrays
import app.crypto.PublicKey2
import app.support.AddressCodec
import app.support.CodecHelpers
import app.transaction2.AccountMeta
import app.transaction2.TransactionInstruction

object TransactionBuilder {
    val systemProgramAddress = PublicKey2(AddressCodec.decode("11111111111111111111111111111111"))

    fun buildTransfer(
        fromPublicKey: PublicKey2,
        toPublicKey: PublicKey2,
        lamports: Long
    ): TransactionInstruction {
        // The sender goes first with both flags set and the recipient second with only the last
        // flag set. The System Program reads the accounts in this order.
        val keys = ArrayList<AccountMeta>().apply {
            add(AccountMeta(fromPublicKey, true, true))
            add(AccountMeta(toPublicKey, false, true))
        }
        // The header value 2 comes before the amount, giving 12 data bytes. For example, 1000
        // lamports produces 02 00 00 00 E8 03 00 00 00 00 00 00.
        val header = CodecHelpers.allocateLittleEndian(Int.SIZE_BYTES)
            .putInt(2)
            .array()
        val amount = CodecHelpers.allocateLittleEndian(Long.SIZE_BYTES).putLong(lamports).array()

        return TransactionInstruction(
            programId = systemProgramAddress,
            accounts = keys,
            data = ByteArrays.concat(header, amount)
        )
    }
}
