package analytics3;

import kotlin.Unit;

import tracking.TrackingClient;

/**
 * Calls perform on the target and always returns Unit.INSTANCE.
 */
public final class TrackingAction implements AnalyticsAction
{
    public final TrackingClient target;
    
    public TrackingAction(final TrackingClient target) {
        this.target = target;
    }
    
    @Override
    public final Unit run() {
        this.target.perform();
        return Unit.INSTANCE;
    }
}
