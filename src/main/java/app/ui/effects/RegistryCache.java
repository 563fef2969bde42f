/*
 * Holds a single LinkedHashMap that is created once, when the class loads, and shared by all
 * callers.
 */
package app.ui.effects;

import java.util.LinkedHashMap;

public final class RegistryCache {

    /**
     * Raw-typed and iterated in insertion order; the reference is final, but its entries can be
     * changed by anyone.
     */
    public static final LinkedHashMap entries;

    static {
        LinkedHashMap linkedHashMap = new LinkedHashMap();
        entries = linkedHashMap;
    }
}
