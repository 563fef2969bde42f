package app.database.dao;

import java.util.ArrayList;

import on.i_2;

import pn.r_2;

/**
 * Access to cardano_token_transaction rows: one batch write and two observed reads.
 */
public interface TokenTransactionSource {
    i_2 insertTransactions(ArrayList arrayList);

    r_2 observeAllTransactions();

    r_2 observeTransactionHashes();
}
