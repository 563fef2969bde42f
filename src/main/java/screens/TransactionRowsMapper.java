/*
 * Specialises BaseRowsMapper for TimestampRow, forwarding its two dependencies unchanged;
 * SyncViewModel reads its rows() stream.
 */
package screens;

import resources.ResourcesRepository;

import app.ui.transactions.BaseRowsMapper;
import app.ui.transactions.ExchangeRowBuilder;

import timestamps.TimestampRow;

public final class TransactionRowsMapper extends BaseRowsMapper<TimestampRow> {
    public TransactionRowsMapper(ResourcesRepository resourcesRepository, ExchangeRowBuilder exchangeRowBuilder) {
        super(resourcesRepository, exchangeRowBuilder);
    }
}
