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

    /** The fee levels the Bitcoin network suggests now; replaceHash, when set, prices replacing that transaction. */
    Single<java.util.List<responses.BitcoinFee>> getFees(String replaceHash);

    Single loadBytes(String str);

    Single loadText(String str);

    Single loadTransfer(String str, TransactionStatus transactionStatus);
}
