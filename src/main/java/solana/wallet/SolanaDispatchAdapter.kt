/*
 * Routes calls from several functional interfaces to one target object, casting it to whatever
 * type each method expects. The two-argument apply branches on kind, and the other methods attach
 * a listener to the target or delegate to estimateFee with the view model's appConfig. A target or
 * argument of the wrong type fails with ClassCastException.
 */
package solana.wallet

import addresses.InOutAddresses
import app.fee.FeeViewModel
import app.alerts.data.AddressMapper
import app.wallet9.SolanaToken
import fees.estimateFee
import func.Callback
import func.ThrowingBiFunction
import wallet.Wallet
import java.math.BigDecimal
import java.math.BigInteger

class SolanaDispatchAdapter(
    val target: Any,
    val kind: Int
) : ThrowingBiFunction<Any, Any, Any>, Callback<Any, Any, Any, Any>, G.a_2<Any, Any>, Y.b_2.c_2<Any> {

	override fun apply(i: Any): E5.o_2<Any> {
		return (target as Q.f_2<Any, E5.o_2<Any>>).invoke(i)
	}

	override fun apply(s: Any, w: Any): Any {
		when (kind) {
			0 -> {
				val address = s as String
				val wallet = w as SolanaToken
				val useCase = target as SendSolanaTokenTransaction
				// Kind 0 calls loadValid with the address and the wallet's assetId, then maps the
				// result through ToSolanaDestination.
				return useCase.solanaGateway.loadValid(address, wallet.assetId).map(ToSolanaDestination(address, wallet))
			}
			else -> {
				// Only the first pair's second component is used, as the BigInteger; the second
				// pair contributes just its address list.
				val inAddr = s as Pair<*, *>
				val outAddr = w as Pair<*, *>
				val mapper = target as AddressMapper
				return InOutAddresses(
						mapper.toAddresses(inAddr.component1() as List<Any>),
						mapper.toAddresses(outAddr.component1() as List<Any>),
						inAddr.component2() as BigInteger)
			}
		}
	}

	override fun c(l: Y.b_2.a_2<Any>): Any {
		val request = target as x.l_2.a_2
		request.b = l
		return "RequestCompleteListener[${request}]"
	}

	override fun invoke(w: Any, l: Any, d: Any): Any {
		return estimateFee((target as FeeViewModel).appConfig, w as Wallet, l as List<Any>, d as BigDecimal, 8)
	}
}
