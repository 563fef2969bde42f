/*
 * Converts values according to mode: mode 1 submits a signed Cardano transaction and maps the
 * reply, mode 2 picks an option provider from an options state when an event is unconsumed, and
 * any other mode fetches quotes for a wallet. The class also derives a wallet's incoming and
 * outgoing address sets from two key chains. input and arg are cast to whatever types each mode
 * needs.
 */
package app.flow

import app.bip32.Bip32Chain as Chain
import cardano.TxDraft
import cardano.TxResult
import app.cardano.transfer.CardanoTransactionMapper
import app.cardano.transfer.CardanoTransferSource
import func.ThrowingBiFunction
import func.ThrowingFunction
import app.mapping.WalletAddresses as AddressMap
import app.mapping.AddressDirection as Direction
import app.option.OptionList
import app.option.OptionProvider
import option.OptionStatus
import app.source.EntrySource
import app.swap3.QuoteMapper
import app.swap3.QuoteService
import wallet.Wallet
import app.wallet.doge.DogeWallet
import app.wallet10.WalletProvider
import java.io.IOException
import java.util.LinkedHashMap
import common.EventWrapper

class ResultMapper(private val mode: Int, private val input: Any?, private val arg: Any?) :
    ThrowingFunction<Any?, Any?>, ThrowingBiFunction<Chain, Chain, AddressMap> {

    /**
     * Builds mode 0, which takes the quote branch, with an empty LinkedHashMap as arg.
     */
    constructor(input: EntrySource) : this(0, input, LinkedHashMap<Any?, Any?>())

    @Throws(IOException::class)
    override fun apply(value: Any?): Any? {
        when (mode) {
            // value is the TxResult whose transaction bytes are submitted; arg is the TxDraft
            // passed with it to the mapper.
            1 -> return (input as CardanoTransferSource)
                .cardanoGateway
                .submit((value as TxResult).tx.bytes())
                .map(
                    CardanoTransactionMapper(
                        arg as TxDraft,
                        value as TxResult
                    )
                )

            2 -> {
                val list = (value as EventWrapper<*>)
                val state = arg as OptionsState<OptionList>
                // Mode 2 passes value through unchanged when there is no data or the event was
                // already consumed.
                if (state.data != null && !list.consumed) {
                    val items = state.data.items
                    // Prefer a successful option, then one out of range, then the last one
                    val optionProvider: OptionProvider? =
                        items.firstOrNull { it.data.status == OptionStatus.SUCCESS }
                            ?: items.firstOrNull { it.data.status == OptionStatus.OUT_OF_RANGE }
                            ?: items.lastOrNull()
                    // An empty item list gives a wrapper holding null.
                    return EventWrapper(optionProvider?.data?.provider)
                }
            }

            else -> return (input as QuoteService)
                .client
                .quotesFor(arg as Wallet)
                .map(QuoteMapper(input, arg as Wallet, value as List<PossibleFee>))
        }
        return value
    }

    /**
     * Derives inAddressCount addresses from inChain under IN and outAddressCount addresses from
     * outChain under OUT, with arg as the wallet and input as the provider.
     */
    override fun apply(inChain: Chain, outChain: Chain): AddressMap {
        val wallet = arg as DogeWallet
        val provider = input as WalletProvider
        return AddressMap(
            hashMapOf(
                Pair(
                    Direction.IN, provider.deriveAddressesFromKey(inChain, wallet.inAddressCount)
                ), Pair(
                    Direction.OUT,
                    provider.deriveAddressesFromKey(outChain, wallet.outAddressCount)
                )
            )
        )
    }
}
