/*
 * Takes a Boolean, logs it under the HistoryPm tag and returns a Single of Unit. It emits straight
 * away when the value is true, and otherwise only after pmHistory.initFilter() completes.
 */
package app.list;

import kotlin.Unit;

import func.ThrowingFunction;

import logging.AppLogger;

public final class FilterClickFunction<T, R> implements ThrowingFunction {
    public final HistoryPm historyPm;

    public FilterClickFunction(HistoryPm pmHistory) {
        this.historyPm = pmHistory;
    }

    @Override
    public final Object apply(Object obj) {
        HistoryPm pmHistory = this.historyPm;
        Boolean bool = (Boolean) obj;
        AppLogger.Logger logger = AppLogger.LOG;
        String str = "HistoryPm";
        String str2 = "filterClickAction, filterInitializationRelay = ";
        Object[] objArr = new Object[1];
        objArr[0] = str2 + bool;
        logger.d(str, objArr);
        // A null input throws here when it is unboxed.
        if (bool.booleanValue()) {
            return io.reactivex.rxjava3.core.Single.just(Unit.INSTANCE);
        }
        return pmHistory.initFilter().toSingleDefault(Unit.INSTANCE);
    }
}
