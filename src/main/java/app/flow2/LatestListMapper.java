/*
 * Maps a pair of an account holder and an event wrapper to a stream built from the account model's
 * item-list subject. A LatestListItemMapper receives the wrapper, the holder and the model and
 * produces the items.
 */
package app.flow2;

import java.util.List;

import func.ThrowingFunction;

import streams.Streams;

import app.list.ListItem;

import common.EventWrapper;

import common.Pair;

import relay.BehaviorSubject;

public final class LatestListMapper<T, R> implements ThrowingFunction {
    public final AccountModel model;

    public LatestListMapper(AccountModel model) {
        this.model = model;
    }

    @Override
    public final Object apply(Object o) {
        // The input must be a Pair with an AccountModel.Holder first and an EventWrapper second;
        // other types throw ClassCastException.
        Pair pair = (Pair) o;
        AccountModel.Holder holder = (AccountModel.Holder) pair.first;
        EventWrapper eventWrapper = (EventWrapper) pair.second;
        AccountModel accountModel = this.model;
        BehaviorSubject<List<ListItem>> behaviorSubject = accountModel.items;
        // The same subject is passed as both arguments to Streams.map.
        return Streams.map(behaviorSubject, behaviorSubject).i(new LatestListItemMapper<>(eventWrapper, holder, accountModel));
    }
}
