/*
 * Three alert filter variants, each a final nested subclass holding one shared INSTANCE; equals is
 * not overridden, so filters compare by identity.
 */
package app.alerts;

public abstract class AlertFilter {

    public static final class AlertFilterSecond extends AlertFilter {
        public static final AlertFilterSecond INSTANCE = new AlertFilterSecond();
    }

    public static final class AlertFilterFirst extends AlertFilter {
        public static final AlertFilterFirst INSTANCE = new AlertFilterFirst();
    }

    public static final class AlertFilterThird extends AlertFilter {
        public static final AlertFilterThird INSTANCE = new AlertFilterThird();
    }
}
