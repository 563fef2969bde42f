package transfer

import app.support.AddressCodec
import app.wallet.address.CashAddress
import app.wallet.params.ChainParams
import app.wallet.util.WalletUtils

/** The recipient of a Bitcoin Cash send form: [address] as the user entered it. */
class TransferForm(val address: String) {

    companion object {
        /**
         * [address] in cash format with its prefix: a cash address is kept (the prefix added where it
         * lacks one), a legacy (base58) one is converted. [form]'s address is the one the form holds.
         */
        @JvmStatic
        fun toAddress(form: TransferForm, address: String): String {
            val network = ChainParams.DEFAULT
            if (WalletUtils.isBitcoinCashAddress(address)) {
                return if (address.contains(':')) address else network.cashPrefix() + ":" + address
            }
            val decoded = AddressCodec.decodeBase58(address)
            return CashAddress(network, decoded.copyOfRange(1, decoded.size)).bchFormat.value
        }
    }
}
