package app.repository2;

import tasks.StreamResult;

/**
 * A single balance stream that takes no arguments.
 */
public interface BalanceSource {
    StreamResult observeBalance();
}
