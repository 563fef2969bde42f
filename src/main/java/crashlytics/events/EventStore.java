/*
 * Persists events as UTF-8 files and lists stored report files and session directories through the
 * FileStore layout. persistEvent encodes an event and writes it into the session's directory under
 * a name built from an in-memory counter. It then trims that session's completed events down to
 * the configured maximum. The static helpers do the raw reading, writing and deletion. The counter
 * starts at zero for every new EventStore.
 */
package crashlytics.events;

import android.util.Log;

import app.sync.ComponentFactory;

import crashlytics.serialization.ReportSerializer;
import crashlytics.sessions.SessionLogManager;
import crashlytics.settings.AppSettings;
import crashlytics.settings.SettingsSource;

import fee.GetFeeUseCase;

import tokens.TokenDatabaseHolder;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStreamWriter;
import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Locale;
import java.util.NavigableSet;
import java.util.TreeSet;
import java.util.concurrent.atomic.AtomicInteger;

public final class EventStore
{
    public static final Charset CHARSET;
    public static final EventPrefixFilter PREFIX_FILTER;
    /**
     * Length of event plus the ten-digit padded id (5 + 10 = 15), so comparisons ignore the
     * optional underscore suffix.
     */
    public static final int PREFIX_LENGTH = 15;
    public static final ReportSerializer SERIALIZER;
    public static final GetFeeUseCase SORTER;
    public final FileStore fileStore;
    public final SessionLogManager logFileManager;
    /**
     * getAndIncrement hands each persistEvent call on this instance a distinct id, even across
     * threads.
     */
    public final AtomicInteger nextEventId;
    public final SettingsSource settings;
    
    static {
        CHARSET = Charset.forName("UTF-8");
        SERIALIZER = new ReportSerializer();
        SORTER = new GetFeeUseCase(1);
        PREFIX_FILTER = new EventPrefixFilter();
    }
    
    public EventStore(final FileStore fileStore, final SettingsSource settings, final SessionLogManager logFileManager) {
        this.nextEventId = new AtomicInteger(0);
        this.fileStore = fileStore;
        this.settings = settings;
        this.logFileManager = logFileManager;
    }
    
    /**
     * The result of File.delete is ignored, so a file that cannot be deleted is skipped silently.
     */
    public static void deleteFiles(final List<File> list) {
        for (final File file : list) {
            file.delete();
        }
    }
    
    /**
     * Reads the whole file into memory in 8 KB chunks and decodes it as UTF-8; finally closes the
     * stream even when a read throws.
     */
    public static String readFile(final File file) throws IOException {
        final byte[] array = new byte[8192];
        final ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
        final FileInputStream fileInputStream = new FileInputStream(file);
        try {
            while (true) {
                final int read = fileInputStream.read(array);
                if (read <= 0) {
                    break;
                }
                byteArrayOutputStream.write(array, 0, read);
            }
            return new String(byteArrayOutputStream.toByteArray(), EventStore.CHARSET);
        }
        finally {
            fileInputStream.close();
        }
    }
    
    /**
     * Replaces any existing content; closing the writer in finally also flushes the buffered
     * characters.
     */
    public static void writeFile(final File file, final String s) throws IOException {
        final OutputStreamWriter outputStreamWriter = new OutputStreamWriter(new FileOutputStream(file), EventStore.CHARSET);
        try {
            outputStreamWriter.write(s);
        }
        finally {
            outputStreamWriter.close();
        }
    }
    
    /**
     * Urgent and extra files are sorted together, and regular reports are sorted separately and
     * appended, so every urgent or extra file precedes every regular one.
     */
    public ArrayList<File> getAllEventFiles() {
        final ArrayList list = new ArrayList();
        final FileStore fileStore = this.fileStore;
        list.addAll(FileStore.toList(fileStore.urgentReportsDir.listFiles()));
        list.addAll(FileStore.toList(fileStore.extraReportsDir.listFiles()));
        final GetFeeUseCase sorter = EventStore.SORTER;
        Collections.sort(list, sorter);
        final List<File> reports = FileStore.toList(fileStore.reportsDir.listFiles());
        Collections.sort(reports, sorter);
        list.addAll(reports);
        return (ArrayList<File>)list;
    }
    
    public NavigableSet<String> getSessionIds() {
        // Descending view of a TreeSet, so session names come out in reverse string order.
        return new TreeSet<String>(FileStore.toList(this.fileStore.sessionsDir.list())).descendingSet();
    }
    
    /**
     * s is the session id; b adds the underscore suffix, which keeps the file out of the trim
     * below.
     */
    public void persistEvent(final TokenDatabaseHolder.Session.Event event, final String s, final boolean b) {
        final FileStore fileStore = this.fileStore;
        final AppSettings.SessionLimits limits = this.settings.getSettings().sessionLimits;
        final String json = ReportSerializer.ENCODER.encode(event);
        // Example: the eighth call on this instance gets id 7, which is formatted as 0000000007
        // and joined after event.
        final int eventId = this.nextEventId.getAndIncrement();
        final String fileName = ComponentFactory.concat3("event", String.format(Locale.US, "%010d", new Object[] { eventId }), b ? "_" : "");
        try {
            writeFile(fileStore.getSessionFile(s, fileName), json);
        }
        catch (IOException ex) {
            Log.w("FirebaseCrashlytics", "Could not persist event for session " + s, ex);
        }
        final CompleteEventFilter filter = new CompleteEventFilter();
        final File file = new File(fileStore.sessionsDir, s);
        file.mkdirs();
        final List<File> eventFiles = FileStore.toList(file.listFiles(filter));
        // Zero padding makes name order match id order, so the oldest events come first.
        Collections.sort(eventFiles, new EventFileComparator());
        int size = eventFiles.size();
        // Delete the oldest completed events until the session is within its limit
        for (final File eventFile : eventFiles) {
            // Example: with maxEvents 4 and six completed files, the two lowest ids are deleted,
            // then size 4 returns.
            if (size <= limits.maxEvents) {
                return;
            }
            FileStore.deleteFile(eventFile);
            --size;
        }
    }
}
