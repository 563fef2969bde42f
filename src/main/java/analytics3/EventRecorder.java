/*
 * Single-method contract that records a string key with an attribute map.
 */
package analytics3;

import java.util.Map;

public interface EventRecorder
{
    void record(final String p0, final Map<String, ?> p1);
}
