/*
 * Resets the credential gateway's selected wallet id to an empty string when run.
 */
package app.alerts.data;

import func.ThrowingRunnable;

public final class ClearValueRunnable implements ThrowingRunnable {
   public final CredentialGateway gateway;

   public ClearValueRunnable(CredentialGateway gateway) {
      this.gateway = gateway;
   }

   @Override
   public final void run() {
      this.gateway.setSelectedWalletId("");
   }
}
