/*
 * Network event with one case, NetworkConnectedSuccess, exposed through a shared INSTANCE.
 */
package app.events2;

public abstract class NetworkEvent extends ScreenEvent {

    public static final class NetworkConnectedSuccess extends NetworkEvent {

        public static final NetworkConnectedSuccess INSTANCE = new NetworkConnectedSuccess();

        @Override
        public String toString() {
            return "NetworkConnectedSuccess";
        }

        @Override
        public int hashCode() {
            // The constant hash agrees with equals, which treats every instance of this class as
            // equal, so all instances land in the same hash bucket.
            return -251738049;
        }

        @Override
        public boolean equals(Object obj) {
            if (this == obj) return true;
            
            if (!(obj instanceof NetworkEvent.NetworkConnectedSuccess)) {
                return false;
            }

            return true;
        }
    }
}
