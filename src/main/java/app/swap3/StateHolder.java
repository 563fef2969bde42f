/*
 * Holds a SwapRepository, a Clock and a relay of wrapped SwapOption state. The relay is obtained
 * from ResultMapper.toFuture(null) rather than being built directly.
 */
package app.swap3;

import app.core.ResultMapper;

import option.SwapOption;

import relays.StateRelay;

import swapapi.SwapRepository;

import swapdata.Clock;

import common.EventWrapper;

public final class StateHolder
{
    public final SwapRepository repository;
    public final Clock clock;
    public final StateRelay<EventWrapper<SwapOption>> stateFlow;
    
    public StateHolder(final SwapRepository repository, final Clock clock) {
        this.repository = repository;
        this.clock = clock;
        this.stateFlow = ResultMapper.toFuture(null);
    }
}
