/*
 * Makes the wallet id carried by a CredentialInput the credential gateway's selected wallet id.
 * The id is read from the message when run is called, not at construction.
 */
package app.alerts.data;

import func.ThrowingRunnable;
import domain.CredentialInput;

public final class ValueSetterRunnable implements ThrowingRunnable {
   public final CredentialGateway gateway;
   public final CredentialInput message;

   public ValueSetterRunnable(CredentialGateway gateway, CredentialInput message) {
      this.gateway = gateway;
      this.message = message;
   }

   @Override
   public final void run() {
      String walletId = this.message.walletId;
      this.gateway.setSelectedWalletId(walletId);
   }
}
