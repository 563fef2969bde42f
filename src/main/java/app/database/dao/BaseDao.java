package app.database.dao;

import com.example.cardano.domain.entity.AdaWallet;
import io.reactivex.rxjava3.core.Flowable;
import io.reactivex.rxjava3.core.Maybe;

import java.util.Collections;
import java.util.List;

import kotlin.coroutines.Continuation;

/**
 * The wallets and ada_wallets queries that {@link WalletDao} implements, and the two steps it runs
 * in one transaction: adding a Cardano wallet with its wallets row, and removing it.
 */
public abstract class BaseDao implements WalletFlowSource {

    /** The wallets rows (credential id, asset id, wallet id), again after each change. */
    @Override
    public abstract Flowable getWalletsFlow();

    /** The asset ids of the wallets rows, again after each change. */
    public abstract Flowable getAssetIdsFlow();

    /** Adds or replaces the wallets row of walletId. */
    public abstract void insertWallet(int credentialId, String walletId, String assetId);

    /** Deletes the wallets rows of the given asset ids. */
    public abstract Maybe getWalletsByIdsFlow(List assetIds);

    /** Deletes the wallets row of walletId (suspending). */
    public abstract Object getWalletByNameSuspend(String walletId, Continuation continuation);

    /** Points the wallets row of walletId at assetId. */
    public abstract void updateWalletAsset(String walletId, String assetId);

    public abstract Flowable getAdaWalletsFlow();

    public abstract Flowable getShelleyWalletsFlow();

    public abstract void insertAdaWallet(AdaWallet wallet);

    public abstract Object getAdaWalletsSuspend(Continuation continuation);

    public abstract void updateAdaWallet(AdaWallet wallet);

    /** Sets the balance of the credential's Cardano wallets. */
    public abstract Maybe getWalletsByCredential(int credentialId, String balance, String addressType);

    /** Sets the sorting of the credential's Cardano wallets. */
    public abstract Maybe getWalletsByType(int credentialId, int sorting);

    /** Sets the next receiving index of the credential's Cardano wallets. */
    public abstract Maybe getWalletsByAsset(int credentialId, int inIndex);

    /** Sets the next change index of the credential's Cardano wallets. */
    public abstract Maybe getWalletsByCredentialAndType(int credentialId, int outIndex);

    /** Sets the last sync time of the credential's Cardano wallets. */
    public abstract Maybe getWalletsByIdAndTime(int credentialId, long lastSyncTime);

    /** Adds the wallet's wallets row, then the Cardano wallet that refers to it. */
    public void processAdaWallet(AdaWallet wallet) {
        insertWallet(wallet.idCredential, wallet.walletId, wallet.getAssetId());
        insertAdaWallet(wallet);
    }

    /** Removes the wallets rows of the wallet's asset; its ada_wallets row goes with them. */
    public void deleteAdaWallet(AdaWallet wallet) {
        getWalletsByIdsFlow(Collections.singletonList(wallet.getAssetId())).blockingGet();
    }
}
