package locking;

import com.jakewharton.rxrelay3.BehaviorRelay;
import com.jakewharton.rxrelay3.PublishRelay;
import io.reactivex.rxjava3.core.Maybe;
import io.reactivex.rxjava3.core.Observable;
import kotlin.Unit;
import lock.LockEvent;

/**
 * The app lock. Once the app goes out of sight a lock is required; the main screen then locks the
 * app with the PIN screen, and the app stays locked (back ignored, requests held) until the PIN
 * unlocks it.
 */
public class AppLockingManager {

    private final BehaviorRelay<Boolean> locked = BehaviorRelay.createDefault(false);
    private final PublishRelay<Unit> stops = PublishRelay.create();
    private volatile boolean lockRequired;

    public synchronized void onEvent(LockEvent event) {
        switch (event) {
            case AppHidden:
                lockRequired = true;
                break;
            case Locked:
                lockRequired = true;
                locked.accept(true);
                break;
            case Unlocked:
                lockRequired = false;
                locked.accept(false);
                break;
        }
    }

    /** The main screen's presenter sets the lock (Locked) and lifts it (Unlocked). */
    public void setState(LockEvent state) {
        onEvent(state);
    }

    /** The next unlock; empty when the waiting presenter stops first. */
    public Maybe<Unit> awaitUnlock() {
        return locked.filter(isLocked -> !isLocked).takeUntil(stops).firstElement().map(isLocked -> Unit.INSTANCE);
    }

    /** Ends the waits for an unlock of the presenter that stops. */
    public void stop() {
        stops.accept(Unit.INSTANCE);
    }

    /** Whether the PIN screen holds the app locked. */
    public boolean isLocked() {
        return Boolean.TRUE.equals(locked.getValue());
    }

    /** Whether the app has to be locked when it is shown again (or is locked). */
    public boolean isLockRequired() {
        return lockRequired;
    }

    /** Whether the app is locked: the current state first, then each change. */
    public Observable<Boolean> observeLocked() {
        return locked.distinctUntilChanged();
    }
}
