package datasource;

import io.reactivex.rxjava3.core.Observable;

import java.util.List;

import status.TransactionStatus;

import results.TransferResult;

import sources.FlatMapSource;
import sources.ValueSource;

import addresses.AddressType;

import account.AccountKey;

public interface DataSource {
    /**
     * Data access contract: one batch submit, two stream sources and three lookups keyed by a
     * string.
     */
    Observable submitBatch(int i, List list);

    FlatMapSource openStream(AddressType addressType);

    FlatMapSource openStreamWith(String str, AccountKey accountKey);

    ValueSource loadBytes(String str);

    ValueSource loadText(String str);

    TransferResult loadTransfer(String str, TransactionStatus transactionStatus);
}
