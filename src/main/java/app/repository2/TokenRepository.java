/*
 * Token store. Lookup and observation go through RxJava Singles. Getting, saving, clearing and
 * updateAmounts run synchronously over UtxoEntry lists, and updateAmounts takes a string and two
 * BigIntegers.
 */
package app.repository2;

import java.math.BigInteger;
import java.util.List;

import io.reactivex.rxjava3.core.Single;

import utxo.UtxoEntry;

public interface TokenRepository {
    io.reactivex.rxjava3.core.Single<String> lookupToken(String str);

    Single observeBalances();

    Single observeToken(String str);

    Single observeTokens();

    List<UtxoEntry> getTokens();

    void saveTokens(List<UtxoEntry> list);

    void clear();

    void updateAmounts(String str, BigInteger bigInteger, BigInteger bigInteger2);
}
