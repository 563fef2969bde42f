/*
 * Orders files by the first PREFIX_LENGTH characters of their names; any shorter name throws
 * StringIndexOutOfBoundsException.
 */
package crashlytics.events;

import java.io.File;
import java.util.Comparator;

public final class EventFileComparator implements Comparator<File>
{
    @Override
    public int compare(final File file, final File file2) {
        return file.getName().substring(0, EventStore.PREFIX_LENGTH).compareTo(file2.getName().substring(0, EventStore.PREFIX_LENGTH));
    }
}
