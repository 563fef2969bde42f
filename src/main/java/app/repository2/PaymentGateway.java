package app.repository2;

import java.math.BigDecimal;

import app.send.ConfigContinuation;
import app.send.FetchConfigCoroutine;

import sources.SingleSource;

import app.alerts.AppConfig;

/**
 * Payment creation and confirmation return Object and take a trailing continuation argument. The
 * other two return single sources.
 */
public interface PaymentGateway {
    SingleSource getStatus();

    Object createPayment(AppConfig appConfig, BigDecimal bigDecimal, String str, ConfigContinuation configContinuation);

    Object confirmPayment(String str, FetchConfigCoroutine fetchConfigCoroutine);

    SingleSource observePayment(AppConfig.ConfigFlags configFlags);
}
