/*
 * Writes an int value to one of two places, chosen by kind. Kind 0 saves it under
 * "mistakes_counter" in the credential gateway's preferences and then publishes it to the
 * gateway's mistakesCounter consumer. Any other kind sets it on a CallbackHolder's ValueStore.
 */
package app.alerts.data;

import callbacks.CallbackHolder;
import datastore.ValueStore;
import kotlin.Unit;

import java.util.concurrent.Callable;

public final class MistakesCounterTask implements Callable {
   public final int kind;
   public final Object target;
   public final int value;

   /**
    * The parameter order is value, kind, target, which differs from the field order.
    */
   public MistakesCounterTask(final int value, final int kind, final Object target) {
      super();
      this.kind = kind;
      this.target = target;
      this.value = value;
   }

   @Override
   public final Object call() {
      switch (this.kind) {
         case 0:
            final CredentialGateway gateway = (CredentialGateway)this.target;
            gateway.sharedPreferences.edit().putInt("mistakes_counter", value).apply();
            gateway.mistakesCounter.accept(value);
            return Unit.INSTANCE;
         default:
            ((ValueStore) ((CallbackHolder)this.target).store).setValue(value);
            return Unit.INSTANCE;
      }
   }
}
