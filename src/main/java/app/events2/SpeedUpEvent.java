/*
 * Speed-up event with one case, SpeedUpClick, exposed through a shared INSTANCE. Its equals treats
 * any SpeedUpClick as equal, and a constant hashCode keeps hashing consistent with that.
 */
package app.events2;

public abstract class SpeedUpEvent extends ScreenEvent {

    public static final class SpeedUpClick extends SpeedUpEvent {
        public static final SpeedUpClick INSTANCE = new SpeedUpClick();

        public final boolean equals(Object other) {
            if (this == other) return true;
            else return other instanceof SpeedUpClick;
        }

        public final int hashCode() {
            return -678350294;
        }

        public final String toString() {
            return "SpeedUpClick";
        }
    }
}
