/*
 * Builds a new SyncUseCase on each get() from a WatchUserIdProvider, a BaseTxViewModel and a
 * RequestRepository. The names differ from what each source yields: listProvider gives the
 * WatchUserIdProvider, paramsProvider (a dagger Factory) the view model, and handlerProvider the
 * repository. A value of the wrong type fails at its cast.
 */
package app.send;

import viewmodel.BaseTxViewModel;

public final class SyncUseCaseProvider implements javax.inject.Provider {
    public final javax.inject.Provider listProvider;
    public final dagger.internal.Factory paramsProvider;
    public final javax.inject.Provider handlerProvider;

    public SyncUseCaseProvider(
            javax.inject.Provider listProvider,
            dagger.internal.Factory paramsProvider,
            javax.inject.Provider handlerProvider) {
        this.listProvider = listProvider;
        this.paramsProvider = paramsProvider;
        this.handlerProvider = handlerProvider;
    }

    @Override
    public final Object get() {
        WatchUserIdProvider watchUserIdProvider = (WatchUserIdProvider) this.listProvider.get();
        BaseTxViewModel baseTxViewModel = (BaseTxViewModel) this.paramsProvider.get();
        RequestRepository requestRepository = (RequestRepository) this.handlerProvider.get();
        return new SyncUseCase(watchUserIdProvider, baseTxViewModel, requestRepository);
    }
}
