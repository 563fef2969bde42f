package network;

import async.PendingResult;

/**
 * Returns a PendingResult for the given mint, passed in as a plain string.
 */
public interface Resolver {
    PendingResult resolve(String mint);
}
