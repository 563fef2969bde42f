/*
 * Holds a client's name and kind, both fixed at construction, and prints them as the name, the
 * literal " Client/", then the kind. The five nested final subclasses add no members and only pass
 * both values to the shared constructor, so they differ from each other only by type.
 */
package app.client.model;

public abstract class ClientInfo {
    public final String kind;
    public final String name;

    public ClientInfo(String name, String kind) {
        this.name = name;
        this.kind = kind;
    }

    /**
     * toString is final, so every subclass prints the same way; name "A" with kind "B" gives "A
     * Client/B", and a null name prints as "null".
     */
    @Override
    public final String toString() {
        return this.name + " Client/" + this.kind;
    }

    public static final class WalletClientInfo extends ClientInfo {
        public WalletClientInfo(String name, String kind) {
            super(name, kind);
        }
    }

    public static final class DappClientInfo extends ClientInfo {
        public DappClientInfo(String name, String kind) {
            super(name, kind);
        }
    }

    public static final class RelayClientInfo extends ClientInfo {
        public RelayClientInfo(String name, String kind) {
            super(name, kind);
        }
    }

    public static final class ServerClientInfo extends ClientInfo {
        public ServerClientInfo(String name, String kind) {
            super(name, kind);
        }
    }

    public static final class BridgeClientInfo extends ClientInfo {
        public BridgeClientInfo(String name, String kind) {
            super(name, kind);
        }
    }
}
