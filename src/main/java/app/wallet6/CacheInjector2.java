package app.wallet6;

import app.balance.BalancePresenter;
import app.balance.BalanceDialogFragment;
import callbacks2.ResultCallback;
import javax.inject.Provider;

public final class CacheInjector2 implements ResultCallback {
    public Provider<BalancePresenter> cacheProvider;

    /**
     * cacheProvider must be assigned before onResult runs, or get() throws.
     */
    @Override
    public void onResult(BalanceDialogFragment instance) {
        instance.balancePm = cacheProvider.get();
    }
}
