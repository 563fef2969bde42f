/*
 * Pairs a value with a ConnectSource descriptor. Both fields are final and set once in the
 * constructor.
 */
package app.core.holder;

public abstract class ValueHolder {

    public final ConnectSource descriptor;
    public final Object value;

    public ValueHolder(Object value, ConnectSource descriptor) {
        this.value = value;
        this.descriptor = descriptor;
    }

    public Object getValue() {
        return this.value;
    }
}
