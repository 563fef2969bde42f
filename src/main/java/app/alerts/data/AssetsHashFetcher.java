/*
 * Reads the stored assets hash from the gateway's preferences and returns it as a string, as the
 * body of a coroutine block. create makes a fresh instance bound to the same gateway, and invoke
 * chains create with invokeSuspend. invokeSuspend does the read in a single step and never
 * suspends.
 */
package app.alerts.data;

import continuation.Continuation2;
import coroutines.ContinuationImpl;
import coroutines.CoroutineMetadata;
import functions.Function2;
import core.coroutines.CoroutineSingletons;
import kotlinx.coroutines.CoroutineScope;
import lang.ResultKt;
import lang.Unit;

@CoroutineMetadata(
   c = "io.noone.androidwallet.data.gateway.AssetsGateway$sus_getAssetsHash$2",
   f = "AssetsGateway.kt",
   l = {},
   m = "invokeSuspend"
)
public final class AssetsHashFetcher extends ContinuationImpl implements Function2 {
   public final AssetsGateway gateway;

   public AssetsHashFetcher(AssetsGateway gateway, Continuation2<? super AssetsHashFetcher> completion) {
      super(2, (Continuation2)completion);
      this.gateway = gateway;
   }

   @Override
   public final Continuation2<Unit> create(Object value, Continuation2<?> completion) {
      return (Continuation2<Unit>)(Continuation2)(new AssetsHashFetcher(this.gateway, (Continuation2)completion));
   }

   @Override
   public final Object invoke(Object scope, Object completion) {
      return ((AssetsHashFetcher)(Object)this.create((CoroutineScope)scope, (Continuation2)completion)).invokeSuspend(Unit.INSTANCE);
   }

   @Override
   public final Object invokeSuspend(Object result) {
      CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
      // Rethrows if the incoming result carries a failure, so a failed resume never reaches the
      // preference read.
      ResultKt.throwOnFailure(result);
      // A missing key yields the empty-string default, and the null check below also maps a null
      // return to it, so callers always receive a non-null String.
      String hash = this.gateway.preferences.getString("assets_hash", "");
      return hash != null ? hash : "";
   }
}
