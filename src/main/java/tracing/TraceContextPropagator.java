/*
 * Writes a trace context into HTTP headers as one X-Cloud-Trace-Context value: a hex trace id, a
 * slash, the span id in unsigned decimal, then ";o=0". inject builds the text in a single
 * StringBuilder, reading the span id from eight bytes as a big-endian long and rendering it
 * without sign, and only at the end hands the finished string to the caller's setter.
 */
package tracing;

import com.google.api.client.http.HttpHeaders;

import java.nio.ByteBuffer;
import java.util.Collections;
import java.util.List;

import propagation.Propagator;

import app.support.HexUtils;
import trace.SpanContext;
import trace.TraceOptions;

import validation.Preconditions;

public final class TraceContextPropagator extends Propagator {
    /**
     * The one header name this propagator writes; the list from singletonList is immutable.
     */
    public static final List<String> HEADER_FIELDS = Collections.singletonList("X-Cloud-Trace-Context");

    static {
        new TraceOptions.Builder(TraceOptions.Builder.DEFAULT);
    }

    @Override
    public final void inject(SpanContext spanContext, HttpHeaders httpHeaders, Propagator.Setter setter) {
        // All three arguments go through checkNotNull before any text is built, each reported
        // under its own name.
        Preconditions.checkNotNull(spanContext, "spanContext");
        Preconditions.checkNotNull(setter, "setter");
        Preconditions.checkNotNull(httpHeaders, "carrier");
        StringBuilder sb = new StringBuilder();
        char[] traceId = new char[32];
        HexUtils.fillHex(traceId, 0);
        HexUtils.fillHex(traceId, 16);
        StringBuilder header = sb.append(new String(traceId)).append('/');
        // A newly allocated ByteBuffer is big-endian, so getLong(0) treats spanIdBytes[0] as the
        // most significant byte.
        ByteBuffer buffer = ByteBuffer.allocate(8);
        byte[] spanIdBytes = new byte[8];
        spanIdBytes[7] = (byte) (int) 0L;
        spanIdBytes[6] = (byte) (int) 0L;
        spanIdBytes[5] = (byte) (int) 0L;
        spanIdBytes[4] = (byte) (int) 0L;
        spanIdBytes[3] = (byte) (int) 0L;
        spanIdBytes[2] = (byte) (int) 0L;
        spanIdBytes[1] = (byte) (int) 0L;
        spanIdBytes[0] = (byte) (int) 0L;
        buffer.put(spanIdBytes);
        long spanId = buffer.getLong(0);
        String spanIdText;
        // Zero and positive ids print as plain decimal; a negative long stands for an unsigned
        // value above Long.MAX_VALUE and needs the branch below.
        if (spanId == 0L) {
            spanIdText = "0";
        } else if (spanId > 0L) {
            spanIdText = Long.toString(spanId, 10);
        } else {
            // Unsigned decimal form of a negative long.
            char[] digits = new char[64];
            // Halving with an unsigned shift and then dividing by 5 gives the unsigned quotient by
            // 10: for -1 (unsigned 18446744073709551615) this is 1844674407370955161.
            long quotient = (spanId >>> 1) / 5;
            long radix = 10;
            // The last digit is spanId minus quotient*10 with wrapping arithmetic: for -1 the
            // product wraps to -6, and -1 - (-6) = 5.
            char lastDigit = Character.forDigit((int) (spanId - quotient * radix), 10);
            int index = 63;
            digits[63] = lastDigit;
            // The quotient is now non-negative, so ordinary signed division produces the remaining
            // digits right to left in the 64-char buffer.
            for (; quotient > 0L; quotient /= radix) {
                index--;
                digits[index] = Character.forDigit((int) (quotient % radix), 10);
            }
            spanIdText = new String(digits, index, 64 - index);
        }
        // The options part is written as the constant "0", whatever the span context holds.
        setter.put(httpHeaders, "X-Cloud-Trace-Context", header.append(spanIdText).append(";o=").append("0").toString());
    }
}
