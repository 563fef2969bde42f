package app.wallet.dao;

import kotlin.coroutines.Continuation;
import app.wallet.model.WalletAccount;
import credentials.CredentialBase;

import java.util.List;

import kotlinx.coroutines.flow.Flow;

public abstract class EvmWalletDao extends CredentialBase {
    public abstract void insertEntity(WalletAccount wallet);

    /**
     * insertWallet writes the wallets row (credential, wallet and asset ids) that evm_wallets
     * refers to before insertEntity. If insertEntity throws, that row is already written.
     */
    public void insert(WalletAccount wallet) {
        insertWallet(wallet.idCredential, wallet.walletId, wallet.assetId);
        insertEntity(wallet);
    }

    public abstract Flow<List<WalletAccount>> observeWallets();

    public abstract Object findWalletByAddress(int idCredential, String address, long chainId,
                                               Continuation continuation);

    public abstract Object findWalletFromChain(int idCredential, String address, long chainId,
                                               Continuation continuation);

    public abstract Object findWalletByChain(int idCredential, long chainId,
                                             Continuation continuation);

    public abstract Flow<List<WalletAccount>> observeWalletsByChain(int idCredential, long chainId);

    public abstract Object updateWalletBalance(int idCredential, long chainId, long balance,
                                               Continuation continuation);

    public abstract void updateEntity(WalletAccount wallet);

    /**
     * Unlike insert, the wallets row is first pointed at the asset by wallet id only, not the
     * credential id, and updateEntity follows it.
     */
    public void update(WalletAccount wallet) {
        updateWalletAsset(wallet.walletId, wallet.assetId);
        updateEntity(wallet);
    }
}
