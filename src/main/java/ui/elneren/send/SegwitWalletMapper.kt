package ui.elneren.send

import app.network.AddressSource
import asset.Network
import app.wallet.error.UnsupportedWalletException
import wallet.Wallet
import app.wallets.segwit.SegwitWallet
import io.reactivex.rxjava3.functions.Function

// Only SegWit wallets are accepted; any other wallet type fails the stream.
fun SegwitWalletMapper(viewModel: WpSendViewModel) = Function { wallet: Wallet ->
    when (wallet) {
        is SegwitWallet -> viewModel.networkConfig
            .getAddress(Network.BTC_SEGWIT, AddressSource.WALLET)
            .toSingle()
            .flatMap { address -> viewModel.wpBitcoinGateway.estimateFee(address) }
        else -> throw UnsupportedWalletException(wallet)
    }
}
