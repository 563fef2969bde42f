/*
 * Turns an address's stored items into UTXO entries locked by a pay-to-public-key-hash script
 * built from the address's own key hash, then saves them sorted and records their sum. Duplicate
 * items collapse in the LinkedHashSets, UtxoComparator sets the saved order, and updateAmounts
 * receives the total beside address.amount. The result is always NoPendingTransaction.
 */
package app.send

import app.support.HexUtils2
import bytes.ByteArrayBuilder as DispatchingHandler
import app.fee.UtxoEntry
import func.ThrowingFunction
import java.math.BigInteger
import app.result.PendingCheckResult

class BalanceUpdater(val repository: AddressRepository) :
    ThrowingFunction<AddressRepository.AddressInfo, Any> {
    override fun apply(address: AddressRepository.AddressInfo): Any {
        val repo = repository
        val set = LinkedHashSet<UtxoEntry>()
        // Copying into a LinkedHashSet drops duplicate items while keeping their order.
        val items = LinkedHashSet<AddressData.Entry.Item>()
        val data = address.data
        items.addAll(data.items)
        val i = items.iterator()
        while (i.hasNext()) {
            val item = i.next()
            val txId = item.txId
            val hash = address.keyPair.publicKeyHash.toBytes()
            val pushSize: Byte = 20
            // The size byte doubles as the push opcode, which covers only pushes of 1 to 75 bytes.
            if (pushSize < 1 || pushSize > 75) {
                throw IllegalArgumentException("Only one byte op size is supported.")
            }
            // OP_DUP OP_HASH160 <hash> OP_EQUALVERIFY OP_CHECKSIG
            val script = byteArrayOf(118.toByte(), 0xA9.toByte(), pushSize, *hash, 0x88.toByte(), 0xAC.toByte())
            val encodedScript = HexUtils2.encode(DispatchingHandler(script).toByteArray2())
            val value = item.value
            val keyPair = address.keyPair
            val outputIndex = item.outputIndex
            set.add(
                UtxoEntry(txId, outputIndex, encodedScript, value, keyPair)
            )
        }
        val list = set.sortedWith(UtxoComparator())
        repo.tokens.saveTokens(list)
        // The total is summed over the sorted list, so for example entries worth 3 and 5 give 8.
        var total = BigInteger.ZERO
        val entries = list.iterator()
        while (entries.hasNext()) {
            val entry = entries.next()
            total = total.add(entry.value)
        }
        val amount = address.amount
        repo.tokens.updateAmounts(data.id, total, amount)
        return PendingCheckResult.NoPendingTransaction
    }
}
