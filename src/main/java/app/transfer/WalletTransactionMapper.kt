/*
 * Turns the transactions of a wallet's used and unused addresses into TransactionRecord rows, and
 * uses the emitted pool list to name delegation targets. For each transaction it splits inputs and
 * outputs into own and foreign by comparing address hashes. It then derives an amount and a send
 * or receive direction from lovelace sums. Staking, reward and registration data then override the
 * amount and status. The constructor's fee serves only in the confirmations count.
 */
package app.transfer

import com.example.cardano.domain.entity.AdaWallet
import model.Pool
import model.TransactionRecord
import status.TransactionStatus
import app.rx.combine.BigDecimalUtils
import java.math.BigDecimal
import java.math.BigInteger

class WalletTransactionMapper<T, R>(
    val walletAddressCache: AddressSource.AddressPair,
    val obtainerWallet: AdaWallet,
    val repository: AddressSource,
    val fee: BigInteger
) : io.reactivex.rxjava3.functions.Function<T, R> {

    override fun apply(o: T): R {
        val poolList = o as List<Pool>
        val addressPair = walletAddressCache
        val allAddresses = addressPair.usedAddresses + addressPair.unusedAddresses
        val addresses = allAddresses.map { it.hash }
        val wallet = obtainerWallet
        val walletId = wallet.walletId()
        // Transactions are gathered per address without merging, so a transaction listed under
        // several own addresses gives one record per listing.
        return allAddresses.map { it.transactions }.flatten().map { entry ->
            val ownInputs = entry.accountsC.filter { it.address in addresses }
            val otherInputs = entry.accountsC.toMutableList()
            // removeAll strips every element equal to an own input, which leaves only foreign
            // inputs for the sender field.
            otherInputs.removeAll(ownInputs)
            val ownOutputs = entry.accountsD.filter { it.address in addresses }
            val otherOutputs = entry.accountsD.toMutableList()
            otherOutputs.removeAll(ownOutputs)
            val totalOutput = BigDecimalUtils.sum(entry.accountsD, TotalValueMapper(0))
            val inputSum = BigDecimalUtils.sum(ownInputs, InputValueMapper(0))
            val outputSum = BigDecimalUtils.sum(ownOutputs, ValueMapper(0))
            var amount = totalOutput.subtract(outputSum)
            val zero = BigInteger.ZERO
            // received equals outputSum only when no own inputs were spent; otherwise it is zero.
            val received = if (inputSum == zero) outputSum else zero
            // Nothing came back to our own addresses: treat as outgoing
            var isSend = outputSum == zero
            if (!isSend) {
                amount = received
            }
            // Example: own inputs of 10,000,000 and own outputs of 7,000,000 give an amount of
            // 3,000,000 and a send. A transaction fee of 200,000 then lowers this to 2,800,000.
            // Outputs larger than inputs give a negative amount and a receive.
            if (inputSum != zero && outputSum != zero) {
                amount = inputSum.subtract(outputSum)
                isSend = amount > zero
            }
            val txFee = entry.fee
            if (isSend) {
                amount = amount.subtract(txFee)
            }
            // A foreign input names the sender only for receives. Sends, and receives with no
            // foreign input, show the own-wallet label.
            val from = if (!isSend) otherInputs.firstOrNull()?.address ?: "My wallet" else "My wallet"
            val to = if (!isSend) "My Wallet" else otherOutputs.firstOrNull()?.address ?: "My wallet"

            val stakeAddresses = entry.stakeAddresses
            if (stakeAddresses.isNotEmpty()) {
                // A stake address replaces the lovelace amount with the deposit, and a reward,
                // checked afterwards, takes precedence over both.
                amount = BigInteger.valueOf(entry.deposit)
            }
            val rewards = entry.rewards
            if (rewards.isNotEmpty()) {
                amount = rewards.first().amount
            }
            val registrations = entry.registrations
            // With no registration flag, stake addresses give REDELEGATE, rewards give CLAIM and
            // anything else gives UNKNOWN. With the flag true, stake addresses give DELEGATE and
            // anything else gives UNKNOWN. With the flag false, rewards give CLAIM and anything
            // else gives UNREGISTER.
            var traits = if (registrations.firstOrNull()?.registered == null) {
                if (stakeAddresses.isNotEmpty()) {
                    TransactionStatus.REDELEGATE
                } else if (rewards.isNotEmpty()) {
                    TransactionStatus.CLAIM
                } else {
                    TransactionStatus.UNKNOWN
                }
            } else if (registrations.firstOrNull()?.registered!!) {
                if (stakeAddresses.isNotEmpty()) TransactionStatus.DELEGATE else TransactionStatus.UNKNOWN
            } else if (rewards.isNotEmpty()) {
                TransactionStatus.CLAIM
            } else {
                TransactionStatus.UNREGISTER
            }

            var confirmations = zero
            val ttl = entry.ttl
            // Example: a fee of 1000 and a ttl of 990 give 11 confirmations. A ttl of zero or
            // below leaves zero.
            if (ttl > zero) {
                confirmations = fee.subtract(ttl).add(BigInteger.ONE)
            }
            // The amount is stored unsigned, so direction is carried only by the status and the
            // from and to fields.
            val absoluteAmount = amount.abs()
            val rate = BigDecimal.ZERO
            val walletKind = AdaWallet.WalletKind.SHELLY
            // Because isSend is either true or false, UNKNOWN always resolves to SEND or RECEIVE
            // here.
            if (traits == TransactionStatus.UNKNOWN) {
                traits = when {
                    isSend -> TransactionStatus.SEND
                    !isSend -> TransactionStatus.RECEIVE
                    else -> TransactionStatus.UNKNOWN
                }
            }

            // The pool is matched against the first stake address. The name falls back to the pool
            // id, then to that address, then to an empty string.
            val pool = poolList.firstOrNull { it.poolId == stakeAddresses.firstOrNull()?.address }
            val poolName = if (pool != null) {
                pool.metadata.name ?: pool.poolId ?: stakeAddresses.firstOrNull()?.address ?: ""
            } else {
                stakeAddresses.firstOrNull()?.address ?: ""
            }

            TransactionRecord(
                entry.txhash,
                absoluteAmount,
                "ADA",
                "",
                rate,
                entry.time,
                from,
                to,
                walletKind,
                txFee,
                rate,
                confirmations,
                traits,
                "",
                poolName,
                walletId,
                wallet.rootKey,
                wallet.publicKey,
                wallet.stakeKey,
                wallet.stakeKeyHash
            )
        } as R
    }
}
