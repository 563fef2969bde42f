/*
 * Saves a blocking start time under "start_blocking_time" in the credential gateway's preferences,
 * then publishes it to the gateway's startBlockingTime consumer and returns Unit.
 */
package app.alerts.data;

import kotlin.Unit;

import java.util.concurrent.Callable;

public final class BlockingTimeTask implements Callable {
   public final CredentialGateway gateway;
   public final long startBlockingTime;

   public BlockingTimeTask(final CredentialGateway gateway, final long startBlockingTime) {
      super();
      this.gateway = gateway;
      this.startBlockingTime = startBlockingTime;
   }

   @Override
   public final Object call() {
      final CredentialGateway instance = this.gateway;
      // apply updates the in-memory preferences at once, so anything that reacts to the accept
      // below and reads preferences sees the new value.
      instance.sharedPreferences.edit().putLong("start_blocking_time", startBlockingTime).apply();
      instance.startBlockingTime.accept(startBlockingTime);
      return Unit.INSTANCE;
   }
}
