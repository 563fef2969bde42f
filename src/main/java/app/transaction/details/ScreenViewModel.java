package app.transaction.details;

import app.send.DecodeUseCases;

import app.send.ReceiveAddressUseCase;

import app.send.SendValidator;

import app.send.TransferRequestFactory;

import app.send2.SendRepository;

import app.wallets.WalletCache;

import app.wallets.WalletStore;

import app.walletsource.WalletSource;

import fees.FeeCalculator;

import lazyfactory.LazyFactory;

import time.TimeProvider;

import txstore.BaseTxViewModel;

/**
 * Adds no behaviour of its own. All twelve dependencies go straight to BaseTxDetailsPm in the same
 * order.
 */
public final class ScreenViewModel extends BaseTxDetailsPm {
    public ScreenViewModel(WalletStore walletStore, SendRepository sendRepository, BaseTxViewModel txStore, WalletCache walletCache, SendValidator sendValidator, FeeCalculator feeCalculator, LazyFactory afterSendSource, DecodeUseCases decodeUseCases, TimeProvider timeProvider, TransferRequestFactory transferRequestFactory, WalletSource walletSource, ReceiveAddressUseCase receiveAddressUseCase) {
        // If the superclass constructor changes, this pass-through must change to match it
        // argument for argument.
        super(walletStore, sendRepository, txStore, walletCache, sendValidator, feeCalculator, afterSendSource, decodeUseCases, timeProvider, transferRequestFactory, walletSource, receiveAddressUseCase);
    }
}
