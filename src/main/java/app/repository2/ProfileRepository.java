/*
 * Profile contract with a Single profile read, a Flowable state stream, and a Completable update
 * driven by a DailyLimit.
 */
package app.repository2;

import io.reactivex.rxjava3.core.Completable;

import io.reactivex.rxjava3.core.Flowable;

import io.reactivex.rxjava3.core.Single;

import app.alerts.DailyLimit;

public interface ProfileRepository {
    Single getProfile();

    Completable updateProfile(DailyLimit dailyLimit);

    Flowable getState();
}
