package app.database.dao;

import io.reactivex.rxjava3.core.Maybe;

import java.util.ArrayList;

/**
 * Look-up of transactions by hash. The result is wrapped in a Maybe.
 */
public interface TransactionDao {
    Maybe getTransactionsByIds(ArrayList hashes);
}
