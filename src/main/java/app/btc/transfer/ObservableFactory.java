package app.btc.transfer;

import emitter.Emitter;
import common.EventWrapper;
import func.ThrowingFunction;
import observable.ObservableSource;
import subscriber.Subscriber;
import util.KotlinUtils;
import values.ValueSource;

/**
 * Helpers for creating reactive sources.
 */
public final class ObservableFactory implements ThrowingFunction {

    /**
     * The observer is subscribed with the emitter before it is returned, so both see the same
     * instance.
     */
    public static Emitter subscribeTo(ObservableSource observableSource, Subscriber observer) {
        Emitter emitter = new Emitter<>(observableSource);
        observer.subscribe(emitter);
        return emitter;
    }

    public static ValueSource fromValue(Object obj) {
        return io.reactivex.rxjava3.core.Single.just(new EventWrapper<>(obj));
    }

    @Override
    public Object apply(Object th) {
        Throwable th2 = (Throwable) th;
        return KotlinUtils.errorResult(th2, "it", th2);
    }
}
