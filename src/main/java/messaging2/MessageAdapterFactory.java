/*
 * Factory that picks a message adapter by the raw class of the requested type: String gets a text
 * adapter and byte[] a binary one. It throws IllegalArgumentException for any other type. The
 * annotations argument is ignored.
 */
package messaging2;

import java.lang.annotation.Annotation;
import java.lang.reflect.Type;

import adapter.MessageAdapter;

import types.TypeUtils;

public final class MessageAdapterFactory implements MessageAdapter.Factory {

    @Override
    public final MessageAdapter<?> create(Type type, Annotation[] annotationArr) {
        Class rawType = TypeUtils.getRawType(type);
        MessageAdapter adapter;
        if (rawType.equals(String.class)) {
            adapter = new StringMessageAdapter();
        } else {
            if (!rawType.equals(byte[].class)) {
                throw new IllegalArgumentException("Type is not supported by this MessageAdapterFactory: " + type);
            }
            adapter = new ByteArrayMessageAdapter();
        }
        return adapter;
    }
}
