/*
 * Builds one of three objects, chosen by kind, on every get call. Kind 0 wraps a Context taken
 * from the target's module in a new WalletSession, kind 1 returns a new CacheHolder, and any other
 * kind returns a new Logger.
 */
package app.alerts.data;

import android.content.Context;

import app.rx.lambdas.MultiFunctionAdapter;
import cache.CacheHolder;
import config.ConfigHolder;
import dagger.internal.Factory;
import app.mnemonic.ProviderUtils;
import logging.Logger;
import app.gif.GifDrawableEncoder;

public final class ContextFactory implements Factory {
   public final int kind;
   public final Object target;

   public ContextFactory(Object target, int kind) {
      this.kind = kind;
      this.target = target;
   }

   @Override
   public final Object get() {
      switch (this.kind) {
         case 0: {
            Context context = ProviderUtils.getContext((MultiFunctionAdapter) ((ProviderUtils) target).module);
            return new WalletSession(context);
         }
         // In this branch and the default one, target is cast and getClass is called on it. That
         // throws if target is null or of the wrong type, and its value is otherwise unused.
         case 1: {
            ((ConfigHolder) target).getClass();
            return new CacheHolder();
         }
         default: {
            ((GifDrawableEncoder) target).getClass();
            return new Logger();
         }
      }
   }
}
