package proto;

import java.io.ByteArrayOutputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * A protobuf-style message: its tag bytes and the fields added to it, in order. Each field is
 * written as its tag, the varint length of its content, then the content.
 */
public class ProtoMessage implements Encodable
{
    private final byte[] tag;
    private final List<ProtoMessage> fields = new ArrayList<>();

    public ProtoMessage(final byte[] tag) {
        this.tag = tag;
    }

    public byte[] getTag() {
        return this.tag;
    }

    public final void addField(final ProtoMessage field) {
        this.fields.add(field);
    }

    /**
     * What is written under this message's tag when it is a field of another: its own fields.
     */
    public byte[] content() {
        return this.encodeFields();
    }

    public final byte[] encodeFields() {
        final ByteArrayOutputStream out = new ByteArrayOutputStream();
        for (final ProtoMessage field : this.fields) {
            final byte[] fieldTag = field.getTag();
            final byte[] content = field.content();
            out.write(fieldTag, 0, fieldTag.length);
            int length = content.length;
            while ((length & ~0x7F) != 0) {
                out.write((length & 0x7F) | 0x80);
                length >>>= 7;
            }
            out.write(length);
            out.write(content, 0, content.length);
        }
        return out.toByteArray();
    }

    @Override
    public byte[] toBytes() {
        return this.encodeFields();
    }
}
