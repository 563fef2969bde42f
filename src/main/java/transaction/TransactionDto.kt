/*
 * Holds one transaction's fields as an immutable data class, with value, fee and confirmations as
 * BigInteger and rawTxModel optional.
 */
package transaction

import addresses.AddressType
import txmodel.RawTxModel
import java.math.BigInteger
import status.TransactionStatus

data class TransactionDto(
    val hash: String,
    val value: BigInteger,
    val date: Long,
    val addressFrom: String,
    val addressTo: String,
    val addressType: AddressType,
    val fee: BigInteger,
    val rawTxModel: RawTxModel?,
    val confirmations: BigInteger,
    val type: TransactionStatus,
    val walletId: String,
)
