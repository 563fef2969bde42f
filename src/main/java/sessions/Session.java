package sessions;

/**
 * The app's side of a WalletConnect session: the listener that WalletConnectHandler attaches to it
 * receives the wallet kit's events for it.
 */
public final class Session {
    public SessionListener listener;
}
