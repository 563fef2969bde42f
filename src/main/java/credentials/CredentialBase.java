package credentials;

import java.util.List;

import kotlin.coroutines.Continuation;

/**
 * The wallets-table queries of the EVM wallet DAO: the rows and asset ids observed, a row added,
 * re-pointed at an asset or deleted.
 */
public abstract class CredentialBase {

    /** The wallets rows (credential id, asset id, wallet id), again after each change. */
    public abstract io.reactivex.rxjava3.core.Flowable observeWalletCredentials();

    /** The asset ids of the wallets rows, again after each change. */
    public abstract io.reactivex.rxjava3.core.Flowable observeWalletAssetIds();

    /** Adds or replaces the wallets row of walletId. */
    public abstract void insertWallet(int credentialId, String walletId, String assetId);

    /** Deletes the wallets rows of the given asset ids. */
    public abstract io.reactivex.rxjava3.core.Completable deleteByAssetIds(List assetIds);

    /** Deletes the wallets row of walletId (suspending); its chain rows go with it. */
    public abstract Object clearCredential(String walletId, Continuation $completion);

    /** Points the wallets row of walletId at assetId. */
    public abstract void updateWalletAsset(String walletId, String assetId);
}
