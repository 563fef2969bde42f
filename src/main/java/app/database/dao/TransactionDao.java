package app.database.dao;

import reactive.CallableMaybe;

import java.util.ArrayList;

/**
 * Look-up of transactions by hash. The result is wrapped in a CallableMaybe.
 */
public interface TransactionDao {
    CallableMaybe getTransactionsByIds(ArrayList hashes);
}
