/*
 * Small RxJava helpers: attach a serialized observer to a source, wrap a value in a Single, and,
 * used as a function, map a throwable to an error result.
 */
package app.btc.transfer;

import io.reactivex.rxjava3.core.ObservableSource;
import io.reactivex.rxjava3.core.Observer;
import io.reactivex.rxjava3.core.Single;
import io.reactivex.rxjava3.observers.SerializedObserver;
import common.EventWrapper;
import func.ThrowingFunction;
import util.KotlinUtils;

/**
 * Helpers for creating reactive sources.
 */
public final class ObservableFactory implements ThrowingFunction {

    /**
     * The Observer argument is wrapped in RxJava's SerializedObserver, which serializes signals,
     * and that wrapper is subscribed to the ObservableSource and returned.
     */
    public static SerializedObserver subscribeTo(Observer observableSource, ObservableSource observer) {
        SerializedObserver emitter = new SerializedObserver<>(observableSource);
        observer.subscribe(emitter);
        return emitter;
    }

    /**
     * The Single emits a single EventWrapper that holds the given object.
     */
    public static Single fromValue(Object obj) {
        return io.reactivex.rxjava3.core.Single.just(new EventWrapper<>(obj));
    }

    @Override
    public Object apply(Object th) {
        Throwable th2 = (Throwable) th;
        return KotlinUtils.errorResult(th2, "it", th2);
    }
}
