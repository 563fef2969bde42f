/*
 * Account storage contract built on RxJava types. Bulk loading and saving return Completables;
 * single lookup, listing and removal by string key return Flowables; refresh returns a Single.
 */
package app.repository2;

import java.util.List;

import io.reactivex.rxjava3.core.Completable;

import io.reactivex.rxjava3.core.Flowable;

import io.reactivex.rxjava3.core.Single;

import accounts.AccountEntity;

public interface AccountRepository {
    Completable loadAccounts(List list);

    Flowable loadAccount(String str);

    Single refreshAccounts();

    Completable saveAccount(AccountEntity accountEntity);

    Flowable getAccounts();

    Flowable removeAccount(String str);
}
