package app.repository2;

import java.util.List;

import kotlinx.coroutines.flow.Flow;

import io.reactivex.rxjava3.core.Completable;

import io.reactivex.rxjava3.core.Flowable;

import alerts.AlertState;
import app.alerts.LockOption;

import kotlin.coroutines.Continuation;

/**
 * Settings access. The three PIN methods return Object and take a continuation, unlike the
 * setters, which return single sources.
 */
public interface SettingsRepository extends SelectedWalletSource {
    Completable updateAlertState(AlertState alertState);

    Object clearPin(Continuation assetSearchContinuation);

    Completable setNotificationsEnabled(boolean z);

    Flowable observeChanges();

    Flowable observeUpdates();

    Completable setCurrency(String str);

    Completable setLimit(int i);

    Completable setLockOption(LockOption lockOption);

    Completable setTimeout(long j);

    Object savePin(Continuation assetSearchContinuation);

    Flow<String> observeTheme();

    Flowable resetSettings();

    Completable loadSettings();

    /**
     * Returns the list directly rather than through an asynchronous wrapper, unlike the other
     * getters.
     */
    List<String> getHiddenKeys();

    Object loadPin(Continuation assetSearchContinuation);

    Flowable getCurrency();

    Flowable getLocale();

    Completable getNotificationStatus();

    Flowable getTheme();

    Flowable getLanguage();
}
