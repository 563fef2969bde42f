/*
 * Maps a Throwable through ErrorMapping with the label "it", the same call for every variant. It
 * also implements a one-method subscriber interface: a gets an object from the given provider,
 * calls its a method, then writes a debug log line. Static helpers check a small int range and
 * append class names or strings to a StringBuilder.
 */
package app.sync;

import android.util.Log;

import func.ThrowingFunction;

import mapping.ErrorMapping;

import notifications.NotificationMapper;

public final class RolloutsSubscriber implements ThrowingFunction, y6.a_2.a_3 {

    public final int variant;

    public RolloutsSubscriber(int variant) {
        this.variant = variant;
    }

    public RolloutsSubscriber(NotificationMapper mapper) {
        // The mapper argument is not stored; this constructor only fixes variant at 4.
        this.variant = 4;
    }

    // Accepts only the values 1 to 4 and returns them unchanged.
    public static int requireInRange(int value) {
        int result = 1;
        if (value != 1) {
            result = 2;
            if (value != 2) {
                result = 3;
                if (value != 3) {
                    if (value != 4) {
                        // Any value outside 1 to 4 ends here, and throwing null raises a
                        // NullPointerException. For example, 5 fails all four checks.
                        throw null;
                    }
                    return 4;
                }
            }
        }
        return result;
    }

    public static String appendCanonicalName(Class cls, StringBuilder sb2) {
        // getCanonicalName is null for anonymous and local classes, and appending null writes
        // "null".
        sb2.append(cls.getCanonicalName());
        return sb2.toString();
    }

    public static String appendPair(StringBuilder builder, String first, String second) {
        builder.append(first);
        builder.append(second);
        // Returns the builder's whole contents, including anything it held before, not just the
        // two strings.
        return builder.toString();
    }

    @Override
    public void a(y6.b_2 provider) {
        ((H6.a_2) provider.get()).a();
        // Level 3 is Log.DEBUG, so the message is written only when debug logging is enabled for
        // the FirebaseCrashlytics tag.
        if (Log.isLoggable("FirebaseCrashlytics", 3)) {
            Log.d("FirebaseCrashlytics", "Registering RemoteConfig Rollouts subscriber", null);
        }
    }

    @Override
    public Object apply(Object obj) {
        switch (this.variant) {
            case 0:
                return ErrorMapping.map((Throwable) obj, "it", (Throwable) obj);
            case 1:
                return ErrorMapping.map((Throwable) obj, "it", (Throwable) obj);
            default:
                return ErrorMapping.map((Throwable) obj, "it", (Throwable) obj);
        }
    }
}
