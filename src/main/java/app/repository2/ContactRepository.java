/*
 * Adds or removes a contact by string, each reporting through an RxJava Completable.
 */
package app.repository2;

import io.reactivex.rxjava3.core.Completable;

public interface ContactRepository {
    Completable addContact(String str);

    Completable removeContact(String str);
}
