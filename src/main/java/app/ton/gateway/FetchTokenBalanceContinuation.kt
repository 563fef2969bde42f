/*
 * Awaits the gateway's wallet address and combines it with the token contract and the token's
 * wallet contract code into a hash. It wraps that hash as the address to query in
 * cacheStore.getBalance.
 */
package app.ton.gateway

import app.errors2.ApiException
import kotlinx.coroutines.rx3.await
import ton.transfer.TonToken
import java.math.BigInteger

// ══════════════════════════════════════
//  Balance
// ══════════════════════════════════════

suspend fun TonDataGateway.fetchTokenBalance(token: TonToken): BigInteger {
    val walletAddr = getWallet().await()
    val owner = vt.e_2.b_2.i(walletAddr)
    val jettonContract = vt.e_2.b_2.i(token.contract)
    // Derives the token wallet address from its code and the owner and contract addresses
    val code = wt.c_2.a(Bc.f_2.d(token.walletContractCode)).first()
    val slice = xt.c_2(0).q(0, 8)
    // Both writes go into the same slice, owner first and then contract, so their order is part of
    // the result.
    C4.d_2.j(slice, owner)
    C4.d_2.j(slice, jettonContract)
    val cell = (slice as xt.c_2).s()
    val stateInit = (xt.c_2(0).q(0, 2) as xt.c_2).also { it.n(true); it.c(code); it.n(true); it.c(cell) }
    val stateInitHash = (stateInit.q(0, 1) as xt.c_2).s().f(3)
    val jettonWallet = vt.e_2(0, stateInitHash)
    val response = cacheStore.getBalance(vt.e_2.a(jettonWallet, true, false, 14))
    // Any response whose ok flag is false or null fails with an ApiException.
    if (response.ok != true) throw ApiException(null, null, null)
    // A missing result or balance throws through the non-null assertion.
    return response.result?.balance!!
}
