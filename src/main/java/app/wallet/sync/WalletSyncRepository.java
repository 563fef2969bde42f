/*
 * Opens a session connection for a pair of strings and exposes it as a Completable that runs on
 * the IO scheduler. createConnection chains store.connect with a RateLimitUseCase, wraps that
 * chain in a RetryQueue, and maps the outcome through a ConnectionMapper built from this
 * repository and the first string.
 */
package app.wallet.sync;

import app.async.RateLimitUseCase;
import app.async.RetryQueue;
import app.connections.ConnectionFactory;
import datastore.DataStoreGateway;
import app.rx.combine.CombineUtilsKt;
import singles.ChainedSingle;
import app.rx.operators.MapSource;
import io.reactivex.rxjava3.core.Completable;
import app.session.SessionStore;
import app.session.params.ConnectionParams;
import credentials.CredentialDao;

public final class WalletSyncRepository implements ConnectionFactory {
    public final SessionStore store;
    public final CredentialDao client;
    public final DataStoreGateway mapper;

    public WalletSyncRepository(SessionStore sessionStore, CredentialDao credentialDao, DataStoreGateway dataStoreGateway) {
        this.store = sessionStore;
        this.client = credentialDao;
        this.mapper = dataStoreGateway;
    }

    @Override
    public final Completable createConnection(String str, String str2) {
        // str and str2 both go into ConnectionParams, but only str is passed on to
        // ConnectionMapper.
        return CombineUtilsKt.observeOnIoCompletable(new MapSource<>(new ChainedSingle<>(this.store.connect(new ConnectionParams(str, str2)), new RateLimitUseCase(this, 3)), new RetryQueue(this, 2)).mapWith(new ConnectionMapper(0, this, str)));
    }
}
