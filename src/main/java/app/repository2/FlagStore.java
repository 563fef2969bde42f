/*
 * Keeps three boolean flags, enabled, visible and locked, with synchronous setters and getters,
 * plus a Flowable of preferences and a Completable clear.
 */
package app.repository2;

import io.reactivex.rxjava3.core.Completable;

import io.reactivex.rxjava3.core.Flowable;

public interface FlagStore {
    Flowable getPreferences();

    void setEnabled(boolean z);

    Completable clear();

    boolean isEnabled();

    void setVisible(boolean z);

    void setLocked(boolean z);

    boolean isVisible();

    boolean isLocked();
}
