package app.database.dao;

import streams.Flowable;

public interface WalletFlowSource {
    /**
     * A stream of wallet rows to subscribe to.
     */
    Flowable getWalletsFlow();
}
