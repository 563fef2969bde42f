package app.send;

import app.bitcoincash.fee.BchFeeCalculator;
import app.cardano.transfer.CreateCardanoTx;
import app.cardano.transfer.TxBuilder;
import app.receive.ReceiveWallet;
import app.transfer.AppServiceProvider;
import app.transfer.CardanoWalletHolder;
import client.api.RemoteApi;
import dogecoin.DogeFeeCalculator;
import litecoin.LtcFeeCalculator;

/**
 * Builds a new SendTransactionBuilder on every get(), resolving all nine dependencies from their
 * providers at that moment, so nothing is shared between calls here.
 */
public final class SyncDependencyProvider implements I8.c_2 {
    public final I8.c_2 btcFeeCalculatorProvider;
    public final I8.c_2 dogeFeeCalculatorProvider;
    public final I8.c_2 bchFeeCalculatorProvider;
    /**
     * This is an AppServiceProvider rather than a generic provider, yet its result is still cast
     * to CardanoWalletHolder.
     */
    public final AppServiceProvider cardanoProvider;
    public final I8.c_2 receiveWalletProvider;
    public final I8.c_2 createCardanoTxProvider;
    public final I8.c_2 txBuilderProvider;
    /**
     * This is the only typed provider, so its result needs no cast.
     */
    public final Un.a_2<RemoteApi> remoteApiProvider;
    public final I8.c_2 ltcFeeCalculatorProvider;

    public SyncDependencyProvider(
            I8.c_2 btcFeeCalculatorProvider,
            I8.c_2 dogeFeeCalculatorProvider,
            I8.c_2 bchFeeCalculatorProvider,
            AppServiceProvider cardanoProvider,
            I8.c_2 receiveWalletProvider,
            I8.c_2 createCardanoTxProvider,
            I8.c_2 txBuilderProvider,
            Un.a_2 remoteApiProvider,
            I8.c_2 ltcFeeCalculatorProvider) {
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
        // The casts run in field order; a provider returning the wrong type throws
        // ClassCastException here, before any builder exists.
        BtcFeeCalculator btcFeeCalculator = (BtcFeeCalculator) this.btcFeeCalculatorProvider.get();
        DogeFeeCalculator dogeFeeCalculator = (DogeFeeCalculator) this.dogeFeeCalculatorProvider.get();
        BchFeeCalculator bchFeeCalculator = (BchFeeCalculator) this.bchFeeCalculatorProvider.get();
        CardanoWalletHolder cardanoWalletHolder = (CardanoWalletHolder) this.cardanoProvider.get();
        ReceiveWallet receiveWallet = (ReceiveWallet) this.receiveWalletProvider.get();
        CreateCardanoTx createCardanoTx = (CreateCardanoTx) this.createCardanoTxProvider.get();
        TxBuilder txBuilder = (TxBuilder) this.txBuilderProvider.get();
        RemoteApi remoteApi = this.remoteApiProvider.get();
        LtcFeeCalculator ltcFeeCalculator = (LtcFeeCalculator) this.ltcFeeCalculatorProvider.get();
        // Argument order must match the SendTransactionBuilder constructor.
        return new SendTransactionBuilder(btcFeeCalculator, dogeFeeCalculator, bchFeeCalculator, cardanoWalletHolder, receiveWallet, createCardanoTx, txBuilder, remoteApi, ltcFeeCalculator);
    }
}
