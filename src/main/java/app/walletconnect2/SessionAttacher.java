/*
 * Single-method contract that is handed a Session to attach.
 */
package app.walletconnect2;

import sessions.Session;

public interface SessionAttacher {
    void attachSession(Session session);
}
