package datasource;

import io.reactivex.rxjava3.core.Observable;

import java.util.List;

import status.TransactionStatus;


import sources.FlatMapSource;
import io.reactivex.rxjava3.core.Single;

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

    Single loadBytes(String str);

    Single loadText(String str);

    Single loadTransfer(String str, TransactionStatus transactionStatus);
}
