/*
 * Creates a session from two strings and a raw list, reporting through a Completable.
 */
package app.repository2;

import java.util.List;

import io.reactivex.rxjava3.core.Completable;

public interface SessionRequestFactory {
    Completable createSession(String str, String str2, List list);
}
