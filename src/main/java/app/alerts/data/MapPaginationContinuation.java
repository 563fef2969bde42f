/*
 * Holds resume state for the static PriceAlertsDataGateway.mapDataPaginationResponseModel. Each
 * resume stores the incoming value in result, sets label's top bit and calls the method again with
 * the stored gateway, null for the response and this continuation.
 */
package app.alerts.data;

import coroutines.AssetSearchContinuation;
import coroutines.CoroutineMetadata;

@CoroutineMetadata(
   c = "io.noone.androidwallet.data.gateway.PriceAlertsDataGateway",
   f = "PriceAlertsDataGateway.kt",
   l = 185,
   m = "mapDataPaginationResponseModel"
)
public final class MapPaginationContinuation extends AssetSearchContinuation {
   public Object result;
   public int label;
   public final PriceAlertsDataGateway gateway;

   public MapPaginationContinuation(final PriceAlertsDataGateway gateway, final AssetSearchContinuation continuation) {
      super(continuation);
      this.gateway = gateway;
   }

   @Override
   public final Object invokeSuspend(final Object result) {
      this.result = result;
      // The sign bit marks the call as a resumption.
      this.label |= 0x80000000;
      return PriceAlertsDataGateway.mapDataPaginationResponseModel(this.gateway, null, this);
   }
}
