/*
 * Declares a single method that returns the wallet list as an RxJava Flowable.
 */
package app.database.dao;

import io.reactivex.rxjava3.core.Flowable;

public interface WalletFlowSource {
    Flowable getWalletsFlow();
}
