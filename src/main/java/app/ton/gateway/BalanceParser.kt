package app.ton.gateway

import ton.BalanceResponse
import io.reactivex.rxjava3.functions.Function
import java.math.BigInteger

/** Reads the account balance from a balance response. */
object TonWalletGatewayBridge : Function<BalanceResponse, BigInteger> {

    override fun apply(response: BalanceResponse): BigInteger {
        // A missing account or balance throws NullPointerException instead of yielding zero.
        return response.account?.balance?.let { it.toBigInteger() }!!
    }
}
