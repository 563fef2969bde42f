package app.send2

import addresses.AddressType
import app.alerts.Fee
import app.evm.EvmDataGateway
import app.evm.EvmRawRpcCall
import app.wallet.bitcoin.BitcoinWallet
import app.wallet.storage.EvmBlockRecord
import bitcoin.BitcoinApi
import com.google.gson.JsonParser
import io.reactivex.rxjava3.core.Single
import kotlinx.coroutines.rx3.rxSingle
import org.web3j.utils.Numeric
import wallet.Wallet
import java.math.BigInteger

/**
 * The fee levels the send screen offers for a wallet. Bitcoin's come from the server's fee rates,
 * each priced for a one-input transfer of the wallet's address type (the sizes BtcFeeCalculator
 * starts from). An EVM coin's is the one legacy level fee.GetFeeUseCase names: the gas price its
 * node answers through the server's proxy, for a plain transfer (21,000 gas, as
 * EvmTransactionBroadcaster sends it). The other chains' estimates (fee.GetFeeUseCase) are not in
 * the build yet.
 */
class SendFeeLevels(private val bitcoinApi: BitcoinApi, private val evmGateway: EvmDataGateway) {

    fun levels(wallet: Wallet): Single<List<Fee>> = when (wallet) {
        is BitcoinWallet -> bitcoinApi.getFees(null).map { fees ->
            val size = if (wallet.addressType == AddressType.P2PKH) 226 else 141
            fees.map { Fee.BtcLikeFee.BitcoinFee(it.feeRate, size, it.level) }
        }
        is EvmBlockRecord -> rxSingle { EvmRawRpcCall("[]", wallet.chainId, "eth_gasPrice", evmGateway, 1L)(this) }.map { result ->
            check(result.isNotEmpty()) { "The node answered eth_gasPrice with no result" }
            val gasPrice = Numeric.decodeQuantity(JsonParser.parseString(result).asString)
            listOf<Fee>(
                Fee.EthereumFee.Legacy.Regular(
                    gasPrice = gasPrice, gasLimit = TRANSFER_GAS, symbol = wallet.shortName,
                    fiatPrice = wallet.fiatPrice, fiatSymbol = wallet.fiatSymbol, chain = wallet.network
                )
            )
        }
        else -> Single.error(UnsupportedOperationException("No fee levels for ${wallet.shortName}"))
    }

    private companion object {
        /** The gas a plain transfer of an EVM chain's coin takes. */
        val TRANSFER_GAS: BigInteger = BigInteger.valueOf(21_000)
    }
}
