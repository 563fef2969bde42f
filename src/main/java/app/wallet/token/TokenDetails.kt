/*
 * Holds token data read for mapping, including balance, display fields, fee and two sets of limit
 * values with steps.
 */
package app.wallet.token

import java.math.BigInteger

class TokenDetails(
 val contract: String, val balance: BigInteger, val decimals: Int, val name: String, val shortName: String, val precision: Int, val lastUpdated: Long, val description: String?, val iconUrl: String?, val tokenAssetId: String, val walletAssetId: String, val feeAmount: String?, val feeCurrency: String?, val parentWalletId: String, val tokenContractCode: String, val maxLimit: Int?, val  minLimit:Int?,  limitSteps: List<*>?,val altMaxLimit: Int?, val  altMinLimit:Int?,  altLimitSteps: List<*>?) {
    /**
     * Both step lists are stored as Any?, so readers must cast them back to a list type, as
     * TokenMapper does.
     */
    val limitSteps: Any? = limitSteps
    val altLimitSteps: Any? = altLimitSteps
}
