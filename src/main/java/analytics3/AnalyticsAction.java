package analytics3;

import base.UnitResult;

/**
 * One action that runs and returns UnitResult instead of a value.
 */
public interface AnalyticsAction
{
    UnitResult run();
}
