/*
 * Builds one Fee.FeeParams from four values delivered together and the wallet's TRC20 token
 * details, then returns it through TimestampHelper.singletonView. The four values arrive in order:
 * gas limit, gas price, gas size and a Tron Account.
 */
package app.wallet10

import app.alerts.Fee
import app.codec.TimestampHelper
import wallet.Wallet
import app.wallet.tron.Account
import app.wallet.tron.Trc20Token
import app.wallet.tron.fee.TronTxFeeHelper
import io.reactivex.rxjava3.functions.Function4
import java.math.BigInteger

class FeeParamsBuilder<
        T1 : Any,
        T2 : Any,
        T3 : Any,
        T4 : Any,
        R : Any>(
    private val wallet: Wallet
) : Function4<T1, T2, T3, T4, R> {
    override fun apply(
        t1: T1,
        t2: T2,
        u: T3,
        v: T4
    ): R {
        // Position matters: swapping the first three arguments would still pass the casts but mix
        // up the fee values.
        val gasLimit = t1 as BigInteger
        val gasPrice = t2 as BigInteger
        val gasSize = u as BigInteger
        val energy = v as Account
        // The wallet must be a Trc20Token; any other Wallet throws ClassCastException here on
        // every call.
        val tron = wallet as Trc20Token
        val contractAddress = tron.contractAddress
        // The token symbol becomes assetName, while the Account supplies address, accountName and
        // accountPath.
        val account = tron.symbol
        val address = energy.address
        val accountName = energy.accountName
        val path = energy.accountPath
        // Size of a TRC20 transfer plus the fee field
        val tx_size = TronTxFeeHelper.TRC20_TRANSFER_TX_SIZE.add(
            Fee.FeeParams.DEFAULT_FEE_FIELD_SIZE
        )
        val fee = Fee.FeeParams(
            tokenSmartContract = contractAddress,
            accountName = accountName,
            assetName = account,
            accountPath = path,
            address = address,
            gasPrice = gasPrice,
            gasLimit = gasLimit,
            gasSize = gasSize,
            tx_size = tx_size
        )
        return TimestampHelper.singletonView(fee) as R
    }
}
