/*
 * Stores a hash in a receipt it holds, changing that same receipt object, and returns the receipt
 * wrapped as a success.
 */
package app.btc.transfer

import app.wallet.storage.Receipt
import io.reactivex.rxjava3.functions.Function
import result.OperationResult

class ReceiptHashSetter(val receipt: Receipt)
	: Function<String, OperationResult<Receipt>> {
	
	override fun apply(hash: String): OperationResult<Receipt> {
		receipt.hash = hash
		
		return OperationResult.Success(receipt)
	}
}
