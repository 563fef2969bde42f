/*
 * StatefulLoader constructed with argument 1 that holds a SwapRepository. Its rates relay starts
 * out holding an EventWrapper of 1.0 until something updates it.
 */
package app.swap3;

import loading.StatefulLoader;

import relays.StateRelay;

import swapapi.SwapRepository;

import common.EventWrapper;

public final class RateLoader extends StatefulLoader
{
    public final SwapRepository repository;
    public final StateRelay<EventWrapper<Double>> rates;
    
    public RateLoader(final SwapRepository repository) {
        super(1);
        this.repository = repository;
        this.rates = StateRelay.withDefault(new EventWrapper<Double>(1.0));
    }
}
