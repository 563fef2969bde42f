package app.repository2;

import java.util.ArrayList;
import java.util.List;

import kotlinx.coroutines.flow.Flow;

import balances.BalanceUpdate;

import ops.ListOp;

import tasks.SingleResult;

/**
 * Chain access that mixes result types: single result, reactive value, coroutine Flow and list
 * operation.
 */
public interface ChainDataSource {
    SingleResult fetchAccount(String str);

    io.reactivex.rxjava3.core.Flowable submitTransactions(ArrayList arrayList);

    Flow<BalanceUpdate> observeBalance(String str);

    ListOp estimateFees(List list);
}
