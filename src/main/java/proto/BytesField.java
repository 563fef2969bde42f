package proto;

/**
 * A length-delimited field that holds raw bytes under its tag.
 */
public final class BytesField extends ProtoMessage
{
    public final byte[] value;

    public BytesField(final byte[] tag, final byte[] value) {
        super(tag);
        this.value = value;
    }

    @Override
    public byte[] content() {
        return this.value;
    }
}
