/*
 * Holds resume state for the static mapPriceAlertResponseModel, which takes the gateway as its
 * first argument. Each resume stores the incoming value, sets label's top bit and calls the method
 * again with null and this continuation.
 */
package app.alerts.data;

import coroutines.AssetSearchContinuation;
import coroutines.CoroutineMetadata;
import app.notification2.PriceAlertResponse;

@CoroutineMetadata(
   c = "io.noone.androidwallet.data.gateway.PriceAlertsDataGateway",
   f = "PriceAlertsDataGateway.kt",
   l = 170,
   m = "mapPriceAlertResponseModel"
)
public final class MapPriceAlertContinuation extends AssetSearchContinuation {
   public Object result;
   public int label;
   /**
    * Slots for a PriceAlertResponse and a gateway reference that the mapping method can keep here
    * between calls, apart from the final gateway used to call back.
    */
   public PriceAlertResponse response;
   public PriceAlertsDataGateway savedGateway;
   public final PriceAlertsDataGateway gateway;

   public MapPriceAlertContinuation(final PriceAlertsDataGateway gateway, final AssetSearchContinuation continuation) {
      super(continuation);
      this.gateway = gateway;
   }

   @Override
   public final Object invokeSuspend(final Object result) {
      this.result = result;
      // The sign bit marks the call as a resumption.
      this.label |= 0x80000000;
      return PriceAlertsDataGateway.mapPriceAlertResponseModel(this.gateway, null, this);
   }
}
