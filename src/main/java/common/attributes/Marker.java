/*
 * Declares an empty interface with an empty nested Listener interface.
 */
package common.attributes;

public interface Marker {

    public interface Listener {
    }

}
