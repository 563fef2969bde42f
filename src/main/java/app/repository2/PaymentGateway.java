/*
 * Payment contract. createPayment takes an AppConfig, a BigDecimal and a string, and
 * confirmPayment takes a string; both end with a Kotlin Continuation. Status and observation
 * return RxJava Completables.
 */
package app.repository2;

import java.math.BigDecimal;

import kotlin.coroutines.Continuation;

import io.reactivex.rxjava3.core.Completable;

import app.alerts.AppConfig;
import app.alerts.ConfigFlags;

public interface PaymentGateway {
    Completable getStatus();

    Object createPayment(AppConfig appConfig, BigDecimal bigDecimal, String str, Continuation configContinuation);

    Object confirmPayment(String str, Continuation fetchConfigCoroutine);

    Completable observePayment(ConfigFlags configFlags);
}
