/*
 * Holds a message body, init data and init code as strings.
 */
package ton.transfer

data class EstimateFeeTxData(val body: String, val initData: String, val initCode: String)
