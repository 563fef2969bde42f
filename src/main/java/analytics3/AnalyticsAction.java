package analytics3;

import kotlin.Unit;

/**
 * One action that runs and returns UnitResult instead of a value.
 */
public interface AnalyticsAction
{
    Unit run();
}
