/*
 * Contract for objects that produce their encoded form as bytes.
 */
package proto;

public interface Encodable
{
    byte[] toBytes();
}
