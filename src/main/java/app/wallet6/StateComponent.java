/*
 * Provides state by returning a new HistoryMapper on each provideState call, built from the app
 * component and this instance. The StateSource provider is created once in the constructor from
 * the ModuleHolder and kept for later reads.
 */
package app.wallet6;

import app.data.StateSource;
import dagger.internal.Factory;
import app.inject.ProviderHelper;
import app.modules.holder.ModuleHolder;
import app.state.StateProvider;
import app.state.module.StateModule;

public final class StateComponent implements StateProvider {
    public final StateComponent self = this;
    public final AppComponent component;
    public final Factory<StateSource> stateSource;

    public StateComponent(AppComponent appComponent, ModuleHolder moduleHolder) {
        this.component = appComponent;
        this.stateSource = ProviderHelper.provider(new StateModule(moduleHolder, 2));
    }

    @Override
    public final HistoryMapper provideState() {
        return new HistoryMapper(this.component, this.self);
    }
}
