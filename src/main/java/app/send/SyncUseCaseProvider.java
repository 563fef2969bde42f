package app.send;

import viewmodel.BaseTxViewModel;

/**
 * Builds a new SyncUseCase on every get(), taking each dependency from its provider at that
 * moment.
 */
public final class SyncUseCaseProvider implements I8.c_2 {
    public final I8.c_2 listProvider;
    public final I8.b_2 paramsProvider;
    public final I8.c_2 handlerProvider;

    public SyncUseCaseProvider(
            I8.c_2 listProvider,
            I8.b_2 paramsProvider,
            I8.c_2 handlerProvider) {
        this.listProvider = listProvider;
        this.paramsProvider = paramsProvider;
        this.handlerProvider = handlerProvider;
    }

    @Override
    public final Object get() {
        WatchUserIdProvider watchUserIdProvider = (WatchUserIdProvider) this.listProvider.get();
        // The view model is read straight from field q, not through a get() call.
        BaseTxViewModel baseTxViewModel = (BaseTxViewModel) this.paramsProvider.q;
        RequestRepository requestRepository = (RequestRepository) this.handlerProvider.get();
        return new SyncUseCase(watchUserIdProvider, baseTxViewModel, requestRepository);
    }
}
