/*
 * Contract for a store of one string value that can be read, replaced or cleared.
 */
package analytics3;

public interface ValueStore
{
    String getValue();
    
    void setValue(final String p0);
    
    void clear();
}
