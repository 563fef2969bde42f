package ralvetia;

import app.walletconnect.sessionrequest.SessionRequest;

/**
 * Receives one SessionRequest per call to handle.
 */
public interface SessionRequestHandler
{
    void handle(final SessionRequest p0);
}
