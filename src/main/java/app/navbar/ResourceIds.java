/*
 * Fixed static table of nine integer ids, shared through one public array.
 */
package app.navbar;

public final class ResourceIds {
    // Attribute resource ids.
    public static final int[] resourceIds = {2130968657, 2130968665, 2130969534, 2130969597, 2130969598, 2130969599, 2130969600,
            2130969601, 2130969602};
}
