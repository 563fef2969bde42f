/*
 * Helpers for trimming a string at both ends and for storing a map entry while creating a new set.
 */
package app.camera.capture;


import java.util.HashMap;
import java.util.HashSet;

public final class CaptureUtils {
    public static String trimRange(int endTrim, int start, String str) {
        // trimRange(2, 1, "abcdef") takes substring(1, 4), giving "bcd".
        return str.substring(start, str.length() - endTrim);
    }

    public static HashSet putAndCreateSet(HashMap map, String key, Object stableId, int initialCapacity) {
        map.put(key, stableId);
        return new HashSet(initialCapacity);
    }
}
