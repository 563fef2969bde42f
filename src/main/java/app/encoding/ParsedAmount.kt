package app.encoding

import org.web3j.abi.FunctionEncoder
import org.web3j.abi.datatypes.Address
import org.web3j.abi.datatypes.Function
import org.web3j.abi.datatypes.generated.Uint256
import java.math.BigInteger

/**
 * The call data of an ERC-20 transfer of [amount] base units to [recipient]: the selector of
 * transfer(address,uint256) and both arguments, as 0x-prefixed hex.
 */
class ParsedAmount private constructor(val recipient: String, val amount: BigInteger, val data: String) {

    companion object {
        @JvmStatic
        fun from(recipient: String, amount: BigInteger): ParsedAmount {
            val function = Function("transfer", listOf(Address(recipient), Uint256(amount)), emptyList())
            return ParsedAmount(recipient, amount, FunctionEncoder.encode(function))
        }
    }
}
