package app.send2

import addresses.AddressType
import app.alerts.Fee
import app.wallet.bitcoin.BitcoinWallet
import bitcoin.BitcoinApi
import io.reactivex.rxjava3.core.Single
import wallet.Wallet

/**
 * The fee levels the send screen offers for a wallet. Bitcoin's come from the server's fee rates,
 * each priced for a one-input transfer of the wallet's address type (the sizes BtcFeeCalculator
 * starts from). The fee estimate of the other chains (fee.GetFeeUseCase) is not in the build yet.
 */
class SendFeeLevels(private val bitcoinApi: BitcoinApi) {

    fun levels(wallet: Wallet): Single<List<Fee>> = when (wallet) {
        is BitcoinWallet -> bitcoinApi.getFees(null).map { fees ->
            val size = if (wallet.addressType == AddressType.P2PKH) 226 else 141
            fees.map { Fee.BtcLikeFee.BitcoinFee(it.feeRate, size, it.level) }
        }
        else -> Single.error(UnsupportedOperationException("No fee levels for ${wallet.shortName}"))
    }
}
