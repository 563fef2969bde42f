package app.transaction

import wallet.Wallet
import java.math.BigDecimal

/** A signed Bitcoin Cash transfer; [fromAddress] in cash format, [toAddress] as the user entered it. */
class BchTransactionPayload(
    fromAddress: String,
    toAddress: String,
    hash: String,
    amount: BigDecimal,
    fee: BigDecimal,
    rawTransaction: String,
    wallet: Wallet?,
    result: String?
) : TransactionPayload(fromAddress, toAddress, hash, amount, fee, rawTransaction, wallet, result)
