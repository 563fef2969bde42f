/*
 * Accepts event files, except those that persistEvent marked with a trailing underscore.
 */
package crashlytics.events;

import java.io.File;
import java.io.FilenameFilter;

public final class CompleteEventFilter implements FilenameFilter
{
    @Override
    public boolean accept(final File file, final String s) {
        return s.startsWith("event") && !s.endsWith("_");
    }
}
