/*
 * Accepts every name starting with event, including underscore-marked ones.
 */
package crashlytics.events;

import java.io.File;
import java.io.FilenameFilter;

public final class EventPrefixFilter implements FilenameFilter
{
    @Override
    public boolean accept(final File file, final String s) {
        return s.startsWith("event");
    }
}
