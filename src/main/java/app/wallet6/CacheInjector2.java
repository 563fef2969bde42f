package app.wallet6;

import app.balance.BalanceCache;
import app.balance.BalanceDialogFragment;
import app.balance.di.CacheBinder;
import dagger.internal.Factory;

public final class CacheInjector2 implements CacheBinder {
    public Factory<BalanceCache> cacheProvider;

    /**
     * cacheProvider must be assigned before resolveCache runs, or get() throws.
     */
    @Override
    public void resolveCache(BalanceDialogFragment instance) {
        instance.balancePresenter = cacheProvider.get();
    }
}
