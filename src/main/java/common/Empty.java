package common;

/** The one value of a result that carries nothing: what a finished update is replaced by. */
public final class Empty {
    public static final Empty INSTANCE = new Empty();

    private Empty() {
    }

    @Override
    public String toString() {
        return "Empty";
    }
}
