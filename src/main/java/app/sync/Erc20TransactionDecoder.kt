package app.sync

import app.codec.BytesCodec
import app.support.HexUtils2
import app.wallet.storage.WalletRepository
import wallet.Wallet
import java.math.BigDecimal
import java.math.BigInteger

class Erc20TransactionDecoder(
    val evmGateway: WalletRepository,
) {
    fun decodeTokenAmount(token: Wallet, data: String): BigDecimal {
        // The call data is accepted with or without the 0x prefix.
        val cleanData = if (data.startsWith("0x")) data.drop(2) else data

        // the 32-byte word at bytes 36..68 of the call data
        val amountBytes = BytesCodec.pad(36, HexUtils2.decode(cleanData), 68)

        // BigInteger(1, bytes) reads the word as unsigned, so a word with its top bit set stays
        // positive.
        val rawAmount = BigDecimal(BigInteger(1, amountBytes))
        val factor = BigDecimal.TEN.pow(token.decimals)
        // Example: raw 1500000 with 6 decimals gives 1.5.
        return rawAmount.divide(factor)
    }
}
