/*
 * Base for disposables whose cleanup must run on the Android main thread. dispose lets only its
 * first call through, even across threads, then runs disposeOnMainThread directly when already on
 * the main thread or posts it there otherwise. isDisposed turns true as soon as that first call is
 * made, possibly before posted cleanup has run.
 */
package rx;

import android.os.Looper;

import io.reactivex.rxjava3.disposables.Disposable;
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;

import java.util.concurrent.atomic.AtomicBoolean;

public abstract class MainLooperDisposable implements Disposable {
    public final AtomicBoolean disposed = new AtomicBoolean();

    /**
     * Subclass cleanup; dispose calls it at most once, on the main thread.
     */
    public abstract void disposeOnMainThread();

    @Override
    public final void dispose() {
        // compareAndSet flips the flag only for the first caller, so repeated or concurrent
        // dispose calls do nothing.
        if (disposed.compareAndSet(false, true)) {
            if (Looper.myLooper() == Looper.getMainLooper()) {
                disposeOnMainThread();
            } else {
                // Off the main thread the disposal is posted to it.
                AndroidSchedulers.mainThread().scheduleDirect(this::disposeOnMainThread);
            }
        }
    }

    @Override
    public final boolean isDisposed() {
        return disposed.get();
    }

}
