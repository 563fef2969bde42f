/*
 * Assembles a SendTransactionBuilder from nine injected sources: fee calculators for BTC, Doge,
 * BCH and LTC, a Cardano wallet holder, a receive-address use case, a Cardano transaction creator,
 * a transaction builder and a RemoteApi. Each get() takes one value from every source and passes
 * all nine to the constructor. Only remoteApiProvider is typed. Every other value is cast, and a
 * source that returns the wrong type throws ClassCastException before the builder is made.
 */
package app.send;

import app.bitcoincash.fee.BchFeeCalculator;
import app.cardano.transfer.CreateCardanoTx;
import app.cardano.transfer.TxBuilder;
import app.wallet10.GetReceiveAddressUseCase;
import app.transfer.AppServiceProvider;
import app.transfer.CardanoWalletHolder;
import client.api.RemoteApi;
import dogefee.DogeFeeCalculator;
import litecoinfee.LtcFeeCalculator;

public final class SyncDependencyProvider implements javax.inject.Provider {
    public final javax.inject.Provider btcFeeCalculatorProvider;
    public final javax.inject.Provider dogeFeeCalculatorProvider;
    public final javax.inject.Provider bchFeeCalculatorProvider;
    public final AppServiceProvider cardanoProvider;
    public final javax.inject.Provider receiveWalletProvider;
    public final javax.inject.Provider createCardanoTxProvider;
    public final javax.inject.Provider txBuilderProvider;
    public final javax.inject.Provider<RemoteApi> remoteApiProvider;
    public final javax.inject.Provider ltcFeeCalculatorProvider;

    public SyncDependencyProvider(
            javax.inject.Provider btcFeeCalculatorProvider,
            javax.inject.Provider dogeFeeCalculatorProvider,
            javax.inject.Provider bchFeeCalculatorProvider,
            AppServiceProvider cardanoProvider,
            javax.inject.Provider receiveWalletProvider,
            javax.inject.Provider createCardanoTxProvider,
            javax.inject.Provider txBuilderProvider,
            javax.inject.Provider remoteApiProvider,
            javax.inject.Provider ltcFeeCalculatorProvider) {
        this.btcFeeCalculatorProvider = btcFeeCalculatorProvider;
        this.dogeFeeCalculatorProvider = dogeFeeCalculatorProvider;
        this.bchFeeCalculatorProvider = bchFeeCalculatorProvider;
        this.cardanoProvider = cardanoProvider;
        this.receiveWalletProvider = receiveWalletProvider;
        this.createCardanoTxProvider = createCardanoTxProvider;
        this.txBuilderProvider = txBuilderProvider;
        this.remoteApiProvider = remoteApiProvider;
        this.ltcFeeCalculatorProvider = ltcFeeCalculatorProvider;
    }

    @Override
    public final Object get() {
        // BtcFeeCalculator is not imported, so this refers to the class of that name in app.send.
        BtcFeeCalculator btcFeeCalculator = (BtcFeeCalculator) this.btcFeeCalculatorProvider.get();
        DogeFeeCalculator dogeFeeCalculator = (DogeFeeCalculator) this.dogeFeeCalculatorProvider.get();
        BchFeeCalculator bchFeeCalculator = (BchFeeCalculator) this.bchFeeCalculatorProvider.get();
        // cardanoProvider is held as an AppServiceProvider rather than a javax.inject.Provider,
        // but it is used the same way: its get() result is cast to CardanoWalletHolder.
        CardanoWalletHolder cardanoWalletHolder = (CardanoWalletHolder) this.cardanoProvider.get();
        GetReceiveAddressUseCase receiveWallet = (GetReceiveAddressUseCase) this.receiveWalletProvider.get();
        CreateCardanoTx createCardanoTx = (CreateCardanoTx) this.createCardanoTxProvider.get();
        TxBuilder txBuilder = (TxBuilder) this.txBuilderProvider.get();
        RemoteApi remoteApi = this.remoteApiProvider.get();
        LtcFeeCalculator ltcFeeCalculator = (LtcFeeCalculator) this.ltcFeeCalculatorProvider.get();
        // The arguments must follow the order of the SendTransactionBuilder constructor. The LTC
        // calculator comes last, after the RemoteApi, and not next to the other fee calculators.
        return new SendTransactionBuilder(btcFeeCalculator, dogeFeeCalculator, bchFeeCalculator, cardanoWalletHolder, receiveWallet, createCardanoTx, txBuilder, remoteApi, ltcFeeCalculator);
    }
}
