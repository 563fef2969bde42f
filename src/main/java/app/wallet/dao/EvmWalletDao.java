package app.wallet.dao;

import app.evm.FindWalletByAddressContinuation;
import app.evm.FindWalletByChainContinuation;
import app.evm.FindWalletFromChainContinuation;
import app.evm.UpdateWalletBalanceContinuation;
import app.wallet.model.WalletAccount;
import credentials.CredentialBase;

import java.util.List;

import kotlinx.coroutines.flow.Flow;

public abstract class EvmWalletDao extends CredentialBase {
    public abstract void insertEntity(WalletAccount wallet);

    /**
     * deleteCredential runs with the wallet's credential, wallet and asset ids before
     * insertEntity. If insertEntity throws, the delete has already happened.
     */
    public void insert(WalletAccount wallet) {
        deleteCredential(wallet.credentialId, wallet.walletId, wallet.assetId);
        insertEntity(wallet);
    }

    public abstract Flow<List<WalletAccount>> observeWallets();

    public abstract Object findWalletByAddress(int idCredential, String address, long chainId,
                                               FindWalletByAddressContinuation continuation);

    public abstract Object findWalletFromChain(int idCredential, String address, long chainId,
                                               FindWalletFromChainContinuation continuation);

    public abstract Object findWalletByChain(int idCredential, long chainId,
                                             FindWalletByChainContinuation continuation);

    public abstract Flow<List<WalletAccount>> observeWalletsByChain(int idCredential, long chainId);

    public abstract Object updateWalletBalance(int idCredential, long chainId, long balance,
                                               UpdateWalletBalanceContinuation continuation);

    public abstract void updateEntity(WalletAccount wallet);

    /**
     * Unlike insert, the prior delete keys on the wallet and asset ids only, not the credential
     * id, and updateEntity follows it.
     */
    public void update(WalletAccount wallet) {
        deleteByWalletAndAsset(wallet.walletId, wallet.assetId);
        updateEntity(wallet);
    }
}
