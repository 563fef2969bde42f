/*
 * Single-method contract that handles one Wallet.Model.SessionRequest.
 */
package ralvetia;

import com.reown.walletkit.client.Wallet;

public interface SessionRequestHandler
{
    void handle(final Wallet.Model.SessionRequest p0);
}
