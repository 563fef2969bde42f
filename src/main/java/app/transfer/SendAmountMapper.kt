/*
 * Builds a transaction from a send request's amount, address, wallet and fee, then maps it through
 * SendTransactionMapper.
 */
package app.transfer

import func.ThrowingFunction

class SendAmountMapper<T, R>(val wallet: CardanoSend) : ThrowingFunction<Any, Any> {
    override fun apply(t: Any): Any {
        val r = t as CardanoSend.SendRequest
        val send = wallet
        val transactions = send.transactions
        val amount = r.amount
        val addressTo = r.addressTo
        val adaWallet = r.wallet
        val built = transactions.buildTransaction(amount, addressTo, adaWallet, null, false, r.fee)
        val mapped = built.flatMap(SendTransactionMapper(send, addressTo, amount, adaWallet))
        // Any failure in the chain becomes the value from ErrorResultMapper(0) instead of an error
        // signal.
        return mapped.onErrorReturn(ErrorResultMapper(0))
    }
}
