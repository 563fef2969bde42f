package app.repository2;

import java.util.List;

import sources.SingleSource;

import ops.SingleOp;

import tasks.StreamResult;

import app.evm.EvmWallet;

import wallet.Wallet;

import continuations.AssetSearchContinuation;

import currency.FiatCurrency;

import alerts.AlertRecord;

/**
 * Cancel and submit take an EVM wallet, while confirm and observeTransaction take a general
 * wallet. Submit and confirm return Object and end with a continuation argument.
 */
public interface TransactionRepository {
    SingleSource cancelTransaction(EvmWallet evmWallet);

    Object confirmTransaction(Wallet wallet, AssetSearchContinuation assetSearchContinuation);

    SingleSource deleteTransactions(List list);

    SingleOp getPending();

    SingleOp getTransactionState(FiatCurrency fiatCurrency);

    StreamResult observeAll();

    StreamResult observeTransaction(Wallet wallet);

    Object submitTransaction(EvmWallet evmWallet, AssetSearchContinuation assetSearchContinuation);

    StreamResult updateTransaction(AlertRecord alertRecord, String str);
}
