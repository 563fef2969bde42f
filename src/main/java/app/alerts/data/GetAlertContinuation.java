/*
 * Holds resume state for PriceAlertsDataGateway.getAlert. On resume it stores the delivered value
 * in result, flags label and calls getAlert again, passing itself as the continuation.
 */
package app.alerts.data;

import coroutines.AssetSearchContinuation;
import coroutines.CoroutineMetadata;

@CoroutineMetadata(
   c = "io.noone.androidwallet.data.gateway.PriceAlertsDataGateway",
   f = "PriceAlertsDataGateway.kt",
   l = 77,
   m = "getAlert"
)
public final class GetAlertContinuation extends AssetSearchContinuation {
   public Object result;
   public int label;
   /**
    * The alert id is kept on the continuation; the resumed call passes null and false for
    * getAlert's own arguments.
    */
   public String alertId;
   public final PriceAlertsDataGateway gateway;

   public GetAlertContinuation(final PriceAlertsDataGateway gateway, final AssetSearchContinuation continuation) {
      super(continuation);
      this.gateway = gateway;
   }

   @Override
   public final Object invokeSuspend(final Object result) {
      this.result = result;
      // The sign bit marks the call as a resumption.
      this.label |= 0x80000000;
      return gateway.getAlert(null, false, this);
   }
}
