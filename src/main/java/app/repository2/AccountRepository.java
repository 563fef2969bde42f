package app.repository2;

import java.util.List;

import sources.SingleSource;

import ops.SingleOp;

import tasks.StreamResult;

import accounts.AccountEntity;

/**
 * Account storage. Lookup and removal go by string key, while saving takes a whole entity.
 */
public interface AccountRepository {
    SingleSource loadAccounts(List list);

    SingleOp loadAccount(String str);

    StreamResult refreshAccounts();

    SingleSource saveAccount(AccountEntity accountEntity);

    SingleOp getAccounts();

    SingleOp removeAccount(String str);
}
