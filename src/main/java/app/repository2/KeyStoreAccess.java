/*
 * Stores or deletes a key named by two strings, each returning an RxJava Single.
 */
package app.repository2;

import io.reactivex.rxjava3.core.Single;

public interface KeyStoreAccess {
    Single deleteKey(String str, String str2);

    Single storeKey(String str, String str2);
}
