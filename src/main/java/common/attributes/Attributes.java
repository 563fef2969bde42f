/*
 * Wraps a string-to-string map and takes its equality, hash code and text form from that map. Two
 * instances with equal maps compare equal.
 */
package common.attributes;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

public final class Attributes {
    public static final Attributes EMPTY;
    public final Map<String, String> values;

    static {
        // EMPTY wraps an unmodifiable empty map, so any put through its values throws
        // UnsupportedOperationException.
        EMPTY = new Attributes(Collections.unmodifiableMap(new HashMap()));
    }

    /**
     * Stores the given reference without copying it, so later changes to that map show through
     * values.
     */
    public Attributes(Map<String, String> map) {
        this.values = map;
    }

    /**
     * Throws a NullPointerException at once, so every working instance comes from the map
     * constructor.
     */
    public Attributes() {
        throw null;
    }

    @Override
    public boolean equals(Object obj) {
        if (!(obj instanceof Attributes)) {
            return false;
        }
        return this.values.equals(((Attributes) obj).values);
    }

    @Override
    public int hashCode() {
        return this.values.hashCode();
    }

    @Override
    public String toString() {
        return this.values.toString();
    }
}
