package network;

import io.reactivex.rxjava3.core.Single;

/**
 * Returns a Single for the given mint, passed in as a plain string.
 */
public interface Resolver {
    Single resolve(String mint);
}
