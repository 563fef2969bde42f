/*
 * Holds resume state for the instance method mapPaginationResponseModel on the stored gateway.
 * invokeSuspend stores the resume value, sets label's top bit and calls back with null and itself.
 */
package app.alerts.data;

import coroutines.AssetSearchContinuation;
import coroutines.CoroutineMetadata;
import api.model.PaginationResponseModel;

@CoroutineMetadata(
   c = "io.noone.androidwallet.data.gateway.PriceAlertsDataGateway",
   f = "PriceAlertsDataGateway.kt",
   l = 176,
   m = "mapPaginationResponseModel"
)
public final class MapPaginationResponseContinuation extends AssetSearchContinuation {
   public Object result;
   public int label;
   /**
    * These fields can hold the response being mapped and a gateway reference across calls. They
    * are separate from the final gateway field that is used to call back.
    */
   public PaginationResponseModel response;
   public PriceAlertsDataGateway savedGateway;
   public final PriceAlertsDataGateway gateway;

   public MapPaginationResponseContinuation(final PriceAlertsDataGateway gateway, final AssetSearchContinuation continuation) {
      super(continuation);
      this.gateway = gateway;
   }

   @Override
   public final Object invokeSuspend(final Object result) {
      this.result = result;
      // The sign bit marks the call as a resumption.
      this.label |= 0x80000000;
      return this.gateway.mapPaginationResponseModel(null, this);
   }
}
