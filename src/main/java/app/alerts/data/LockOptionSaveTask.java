package app.alerts.data;

import app.alerts.LockOption;
import kotlin.Unit;

import java.util.concurrent.Callable;

/**
 * Persists the chosen lock option (its id, under "lock_option") and then publishes it to the
 * gateway's lock-option subscribers.
 */
public final class LockOptionSaveTask implements Callable {
   public final CredentialGateway gateway;
   public final LockOption lockOption;

   public LockOptionSaveTask(final CredentialGateway gateway, final LockOption lockOption) {
      this.gateway = gateway;
      this.lockOption = lockOption;
   }

   @Override
   public final Object call() {
      gateway.sharedPreferences.edit().putInt("lock_option", lockOption.getId()).apply();
      gateway.summaries.getValue().accept(lockOption);
      return Unit.INSTANCE;
   }
}
