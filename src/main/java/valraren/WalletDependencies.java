/*
 * Contract exposing an Android Context, a WalletRepository and a Web3EventBus.
 */
package valraren;

import android.content.Context;

import app.wallet.storage.WalletRepository;

import app.wallet2.Web3EventBus;

public interface WalletDependencies
{
    Context getContext();
    
    WalletRepository getWalletRepository();
    
    Web3EventBus getWeb3EventBus();
}
