/*
 * Security-settings contract extending SelectedWalletSource. Credentials, PIN, lock option,
 * mistake counter and blocking start time are each written through an RxJava Completable and read
 * back as a Flowable. The biometric, PIN-presence and credential-loading queries take a Kotlin
 * Continuation, with BooleanState results for the first two. getWalletIds is the only synchronous
 * read declared here.
 */
package app.repository2;

import java.util.List;

import kotlinx.coroutines.flow.Flow;

import io.reactivex.rxjava3.core.Completable;

import io.reactivex.rxjava3.core.Flowable;

import domain.CredentialInput;
import app.alerts.LockOption;
import state.BooleanState;

import kotlin.coroutines.Continuation;

public interface SettingsRepository extends SelectedWalletSource {
    Completable saveCredential(CredentialInput credentialInput);

    Object isBiometricEnabled(Continuation<? super BooleanState> assetSearchContinuation);

    Completable setPinEnabled(boolean z);

    Flowable<Object> observeAccountCount();

    Flowable<List<String>> observeWalletIds();

    Completable savePin(String str);

    Completable setMistakesCounter(int i);

    Completable saveLockOption(LockOption lockOption);

    /**
     * The start time is written as a long and read back through observeStartBlockingTime as Long
     * values.
     */
    Completable setStartBlockingTime(long j);

    Object hasPin(Continuation<? super BooleanState> assetSearchContinuation);

    Flow<String> observeWalletId();

    Flowable<List<String>> observeAllCredentialIds();

    Completable clearCredentials();

    List<String> getWalletIds();

    Object loadCredentials(Continuation<? super Object> assetSearchContinuation);

    Flowable<List<Object>> observeCredentials();

    Flowable<Object> observeSelectedLock();

    Completable deleteWalletsAndCredentials();

    Flowable<Integer> observeMistakesCounter();

    Flowable<Long> observeStartBlockingTime();
}
