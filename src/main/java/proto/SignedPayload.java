/*
 * Message built from a SignerPayload and a byte array. The constructor accepts only a 65-byte
 * array, then adds the signer as the first field and the bytes, prefixed by ENCODED_HEADER, as the
 * second. Any other length throws IllegalArgumentException.
 */
package proto;

public final class SignedPayload extends ProtoMessage
{
    public static final byte[] ENCODED_HEADER;
    public final SignerPayload signer;
    
    static {
        ENCODED_HEADER = new byte[] { 18 };
    }
    
    public SignedPayload(final SignerPayload signer, final byte[] array) {
        super(new byte[0]);
        this.signer = signer;
        if (array.length == 65) {
            this.addField(signer);
            this.addField(new BytesField(SignedPayload.ENCODED_HEADER, array));
            return;
        }
        throw new IllegalArgumentException("Failed requirement.");
    }
}
