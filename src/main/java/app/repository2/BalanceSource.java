/*
 * Exposes a balance as an RxJava Single, so each subscriber gets one value or an error.
 */
package app.repository2;

import io.reactivex.rxjava3.core.Single;

public interface BalanceSource {
    Single observeBalance();
}
