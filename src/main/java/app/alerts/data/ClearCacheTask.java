/*
 * Clears the assets gateway's hash by setting it to an empty string, returning Unit because
 * Callable needs a value.
 */
package app.alerts.data;

import lang.Unit;

import java.util.concurrent.Callable;

public final class ClearCacheTask implements Callable {
   public final AssetsGateway gateway;

   public ClearCacheTask(AssetsGateway gateway) {
      this.gateway = gateway;
   }

   @Override
   public final Object call() {
      gateway.setHash("");
      return Unit.INSTANCE;
   }
}
