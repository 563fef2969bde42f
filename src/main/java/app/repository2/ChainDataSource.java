/*
 * Chain data contract that mixes RxJava and Kotlin coroutines. It offers a Single account fetch,
 * Flowables for submission and fee estimation over raw lists, and a Flow of BalanceUpdate values
 * for one string key.
 */
package app.repository2;

import java.util.ArrayList;
import java.util.List;

import kotlinx.coroutines.flow.Flow;

import balances.BalanceUpdate;

import io.reactivex.rxjava3.core.Flowable;

import io.reactivex.rxjava3.core.Single;

public interface ChainDataSource {
    Single fetchAccount(String str);

    io.reactivex.rxjava3.core.Flowable submitTransactions(ArrayList arrayList);

    Flow<BalanceUpdate> observeBalance(String str);

    Flowable estimateFees(List list);
}
