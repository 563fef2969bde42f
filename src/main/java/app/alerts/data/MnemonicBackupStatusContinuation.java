/*
 * Holds resume state for CredentialGateway.sus_getMnemonicBackupStatus. Each resume keeps the
 * delivered value in result, sets label's sign bit and calls that method again with this
 * continuation as its only argument. result and label are public so that method can read them.
 */
package app.alerts.data;

import coroutines.AssetSearchContinuation;
import coroutines.CoroutineMetadata;

@CoroutineMetadata(
   c = "io.noone.androidwallet.data.gateway.CredentialGateway",
   f = "CredentialGateway.kt",
   l = 132,
   m = "sus_getMnemonicBackupStatus"
)
public final class MnemonicBackupStatusContinuation extends AssetSearchContinuation {
   public Object result;
   public int label;
   public final CredentialGateway gateway;

   public MnemonicBackupStatusContinuation(final CredentialGateway gateway, final AssetSearchContinuation continuation) {
      super(continuation);
      this.gateway = gateway;
   }

   @Override
   public final Object invokeSuspend(final Object result) {
      this.result = result;
      // The sign bit marks the call as a resumption.
      this.label |= 0x80000000;
      return gateway.sus_getMnemonicBackupStatus(this);
   }
}
