/*
 * Concrete transaction-details presentation model that adds no behaviour of its own and only
 * passes twelve dependencies straight to BaseTxDetailsPm.
 */
package app.transaction.details;

import app.sync.DecodeRawEthTransactionUseCase;

import app.wallet10.GetReceiveAddressUseCase;

import domain.TransferValidator;

import app.send.TransferRequestFactory;

import app.send2.SendRepository;

import app.wallets.WalletCache;

import app.assetdetail.WalletStore;

import wallets.WalletsRepository;

import app.wallet.fee.FeeCalculator;

import factory.LazyFactory;

import java.time.Clock;

import app.ui.entity.BaseTxViewModel;

public final class ScreenViewModel extends BaseTxDetailsPm {
    public ScreenViewModel(WalletStore walletStore, SendRepository sendRepository, BaseTxViewModel txStore, WalletCache walletCache, TransferValidator sendValidator, FeeCalculator feeCalculator, LazyFactory afterSendSource, DecodeRawEthTransactionUseCase decodeUseCases, Clock timeProvider, TransferRequestFactory transferRequestFactory, WalletsRepository walletSource, GetReceiveAddressUseCase receiveAddressUseCase) {
        // Arguments go through by position and unchanged, so this parameter order must match the
        // superclass constructor; timeProvider is a java.time.Clock, not the clock.Clock type that
        // AppComponent uses.
        super(walletStore, sendRepository, txStore, walletCache, sendValidator, feeCalculator, afterSendSource, decodeUseCases, timeProvider, transferRequestFactory, walletSource, receiveAddressUseCase);
    }
}
