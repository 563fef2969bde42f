/*
 * Shared one-element byte constants used as field prefixes. Each is a separate mutable array,
 * including the two equal field-2 constants, so a write into any one is seen by all its users.
 */
package proto;

// Protobuf-style field tag bytes (field number and wire type)
public final class ProtoTags
{
    public static final byte[] FIELD_11_BYTES_TAG;
    public static final byte[] FIELD_2_BYTES_TAG;
    public static final byte[] OTHER_FIELD_2_BYTES_TAG;
    public static final byte[] FIELD_1_BYTES_TAG;
    public static final byte[] FIELD_1_VARINT_TAG;
    
    static {
        FIELD_11_BYTES_TAG = new byte[] { 90 };
        FIELD_2_BYTES_TAG = new byte[] { 18 };
        OTHER_FIELD_2_BYTES_TAG = new byte[] { 18 };
        FIELD_1_BYTES_TAG = new byte[] { 10 };
        FIELD_1_VARINT_TAG = new byte[] { 8 };
    }
}
