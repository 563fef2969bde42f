/*
 * Single-method contract that tracks an EventType together with two strings.
 */
package analytics3;

import analytics.events.EventType;

public interface EventTracker
{
    void track(final EventType p0, final String p1, final String p2);
}
