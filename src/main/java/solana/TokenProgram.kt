package solana

import app.crypto.PublicKey
import app.transaction2.AccountMeta
import app.transaction2.TransactionInstruction
import java.nio.ByteBuffer
import java.nio.ByteOrder

/** Instructions of the SPL token program and of the associated token account program. */
object TokenProgram {
    @JvmField
    val PROGRAM_ID: PublicKey = PublicKey.fromString("TokenkegQfeZyiNwAJbNbGKPFXCWuBvf9Ss623VQ5DA")

    @JvmField
    val ASSOCIATED_TOKEN_PROGRAM_ID: PublicKey = PublicKey.fromString("ATokenGPvbdGVxr1b2hvZbsiqW5xWH25efTNsLJA8knL")

    private val SYSTEM_PROGRAM_ID: PublicKey = PublicKey.fromString("11111111111111111111111111111111")
    private val RENT_SYSVAR_ID: PublicKey = PublicKey.fromString("SysvarRent111111111111111111111111111111111")

    /** Token instruction 3: moves [amount] base units from [source] to [destination], signed by [owner]. */
    @JvmStatic
    fun buildTransfer(source: PublicKey, destination: PublicKey, amount: Long, owner: PublicKey): TransactionInstruction {
        val accounts = arrayListOf(
            AccountMeta(source, false, true),
            AccountMeta(destination, false, true),
            AccountMeta(owner, true, false)
        )
        val data = ByteBuffer.allocate(9).order(ByteOrder.LITTLE_ENDIAN).put(3.toByte()).putLong(amount).array()
        return TransactionInstruction(PROGRAM_ID, accounts, data)
    }

    /**
     * Creates [associatedAccount], the associated token account of [owner] for [mint], paid for
     * by [payer]. The instruction carries no data.
     */
    @JvmStatic
    fun buildCreateAssociatedAccount(
        associatedAccount: PublicKey,
        payer: PublicKey,
        mint: PublicKey,
        owner: PublicKey
    ): TransactionInstruction {
        val accounts = arrayListOf(
            AccountMeta(payer, true, true),
            AccountMeta(associatedAccount, false, true),
            AccountMeta(owner, false, false),
            AccountMeta(mint, false, false),
            AccountMeta(SYSTEM_PROGRAM_ID, false, false),
            AccountMeta(PROGRAM_ID, false, false),
            AccountMeta(RENT_SYSVAR_ID, false, false)
        )
        return TransactionInstruction(ASSOCIATED_TOKEN_PROGRAM_ID, accounts, ByteArray(0))
    }
}
