package analytics3;

import kotlin.Unit;

/**
 * One action that runs and returns Unit instead of a value.
 */
public interface AnalyticsAction
{
    Unit run();
}
