/*
 * Wires one provider per dependency of the send flow's transaction builder. Nothing is built at
 * construction. Each get() call resolves all nine providers and passes the results, by position,
 * to a new SendTransactionBuilder.
 */
package app.send.core

import app.bitcoincash.fee.BchFeeCalculator
import app.cardano.transfer.CreateCardanoTx
import app.cardano.transfer.TxBuilder
import app.send.BtcFeeCalculator
import app.send.SendTransactionBuilder
import app.transfer.CardanoWalletHolder
import app.wallet10.GetReceiveAddressUseCase
import client.api.RemoteApi
import dagger.internal.Factory
import dogefee.DogeFeeCalculator
import litecoinfee.LtcFeeCalculator
import javax.inject.Provider

/** Builds the send flow's transaction builder on the per-coin fee calculators and the Cardano helpers. */
class SendTransactionBuilderFactory(
    @JvmField val btcFeeCalculatorProvider: Provider<BtcFeeCalculator>,
    @JvmField val dogeFeeCalculatorProvider: Provider<DogeFeeCalculator>,
    @JvmField val bchFeeCalculatorProvider: Provider<BchFeeCalculator>,
    @JvmField val cardanoWalletHolderProvider: Provider<CardanoWalletHolder>,
    @JvmField val getReceiveAddressUseCaseProvider: Provider<GetReceiveAddressUseCase>,
    @JvmField val createCardanoTxProvider: Provider<CreateCardanoTx>,
    @JvmField val txBuilderProvider: Provider<TxBuilder>,
    @JvmField val remoteApiProvider: Provider<RemoteApi>,
    @JvmField val ltcFeeCalculatorProvider: Provider<LtcFeeCalculator>,
) : Factory<SendTransactionBuilder> {
    /**
     * Every call asks each provider again, so whether two builders share a dependency depends on
     * how that provider is scoped. The arguments are positional and follow the constructor's
     * order. A new dependency therefore needs both a provider field and an argument in the
     * matching place.
     */
    override fun get(): SendTransactionBuilder = SendTransactionBuilder(
        btcFeeCalculatorProvider.get(), dogeFeeCalculatorProvider.get(), bchFeeCalculatorProvider.get(),
        cardanoWalletHolderProvider.get(), getReceiveAddressUseCaseProvider.get(), createCardanoTxProvider.get(),
        txBuilderProvider.get(), remoteApiProvider.get(), ltcFeeCalculatorProvider.get()
    )
}
