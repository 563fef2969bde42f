/*
 * Dagger factory fed by two javax.inject Providers, where id picks the product: id 0 builds a
 * SendTronTransactionUseCase from a TronGateway and a SendRepository, and any other id builds a
 * HistoryPresenter from a HistoryRepository and an AmountFormatter. In both branches first is read
 * before second, and each provider must yield the type the chosen branch casts to.
 */
package app.usecases.tron;

import app.send2.SendRepository;

import format.AmountFormatter;

import app.repository2.HistoryRepository;

import dagger.internal.Factory;

import presenters.HistoryPresenter;

import javax.inject.Provider;

import tron.TronGateway;

public final class PairProvider implements Factory {
    public final int id;
    public final Provider first;
    public final Provider second;

    public PairProvider(Provider first, Provider second, int id) {
        this.id = id;
        this.first = first;
        this.second = second;
    }

    @Override
    public final Object get() {
        switch (id) {
            case 0:
                {
                    TronGateway tronGateway = (TronGateway) first.get();
                    SendRepository sendRepository = (SendRepository) second.get();
                    return new SendTronTransactionUseCase(tronGateway, sendRepository);
                }
            default:
                {
                    HistoryRepository historyRepository = (HistoryRepository) first.get();
                    AmountFormatter formatter = (AmountFormatter) second.get();
                    return new HistoryPresenter(historyRepository, formatter);
                }
        }
    }
}
