package proto;

import app.support.HexUtils;

public final class SignerPayload extends ProtoMessage
{
    public final byte[] payload;
    
    /**
     * The single byte 10 is field 1 with a length-delimited wire type.
     */
    public SignerPayload() {
        this(new byte[] { 10 });
    }
    
    // The same array serves as the message tag and as the payload
    private SignerPayload(final byte[] tag) {
        super(tag);
        this.payload = tag;
    }
    
    @Override
    public final byte[] getTag() {
        return this.payload;
    }
    
    /**
     * Encodes the added fields and passes the result through HexUtils.sha256.
     */
    public final byte[] encodeBase() {
        return HexUtils.sha256(this.encodeFields());
    }
}
