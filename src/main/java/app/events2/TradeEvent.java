/*
 * Trade screen events with two cases, BuyClicked and SwapClicked, each exposed through a shared
 * INSTANCE.
 */
package app.events2;

public abstract class TradeEvent extends ScreenEvent {

    public static final class BuyClicked extends TradeEvent {
        public static final BuyClicked INSTANCE = new BuyClicked();

        public final boolean equals(Object other) {
            // Any BuyClicked counts as equal, so a new instance still matches INSTANCE, for
            // example in a when or switch on events.
            if (this == other) return true;
            else return other instanceof BuyClicked;
        }

        public final int hashCode() {
            // Fixed value, so every BuyClicked hashes the same, as its equals requires.
            return 1759083750;
        }

        public final String toString() {
            return "BuyClicked";
        }
    }

    public static final class SwapClicked extends TradeEvent {
        public static final SwapClicked INSTANCE = new SwapClicked();

        public final boolean equals(Object other) {
            // Same rule as BuyClicked: any SwapClicked equals any other, and the fixed hash below
            // keeps that consistent.
            if (this == other) return true;
            else return other instanceof SwapClicked;
        }

        public final int hashCode() {
            return 1725131151;
        }

        public final String toString() {
            return "SwapClicked";
        }
    }
}
