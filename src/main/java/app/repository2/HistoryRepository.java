/*
 * History contract. fetchHistory takes a trailing Continuation, which is the Kotlin suspend
 * calling convention. observeHistory and observeHistoryItem are Flows of the whole item list and
 * of one item wrapped in EventWrapper.
 */
package app.repository2;

import java.util.List;

import kotlinx.coroutines.flow.Flow;

import kotlin.coroutines.Continuation;
import domain.HistoryEntry;

import common.EventWrapper;

import history.HistoryItem;

public interface HistoryRepository {
    Object fetchHistory(String str, Continuation historyContinuation);

    Object replaceHistory(List list, HistoryEntry historyEntry);

    Flow<List<HistoryItem>> observeHistory();

    Flow<EventWrapper<HistoryItem>> observeHistoryItem(String str);

    Object saveHistory(HistoryEntry historyEntry);
}
