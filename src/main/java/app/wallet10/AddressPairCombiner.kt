/*
 * Serves as the combining function of an RxJava zip over two extended keys. It serializes each key
 * with the mainnet network and ZPUB format, then packs both results into a WalletModel.Info
 * labelled with the provider asset's name, with the in-chain key first and the out-chain key
 * second.
 */
package app.wallet10

import assets.Asset
import app.bip32.ExtendedKey as Bip32Node
import app.net.ScriptType as KeyFormat
import app.net.NetParams as KeyNetwork
import app.codec.TimestampHelper
import app.wallet.model.WalletModel
import io.reactivex.rxjava3.functions.BiFunction

internal class AddressPairCombiner(
    private val provider: Asset
) : BiFunction<Bip32Node, Bip32Node, WalletModel.Info> {
    override fun apply(inChain: Bip32Node, outChain: Bip32Node): WalletModel.Info {
        val providerName = provider.name
        val bytesList = listOf(
            TimestampHelper.serializeExtendedKey(
                inChain,
                KeyNetwork.MAINNET,
                KeyFormat.ZPUB
            ),
            TimestampHelper.serializeExtendedKey(
                outChain,
                KeyNetwork.MAINNET,
                KeyFormat.ZPUB
            )
        )
        return WalletModel.Info(providerName, bytesList)
    }
}
