/*
 * Dependency component for DalreNorFragment: inject sets the fragment's pm from viewModelProvider.
 * Three nested factories each wrap one AppComponent getter. Only the first one rejects null. Both
 * fields are public and assigned from outside.
 */
package dalrenor;

import app.balances.DalreNorFragment;

import checks.NullChecks;

import dagger.internal.Factory;
import dagger.internal.InstanceFactory;

import app.wallet6.AppComponent;

import selectorpm.SelectorPm;

import progress.ProgressState;

public final class ComponentInjector implements Injector {
    public InstanceFactory<?> injectorProvider;
    public Factory<SelectorPm<?>> viewModelProvider;

    public static final class FactoryProviderA implements Factory {
        public final AppComponent appComponent;

        public FactoryProviderA(AppComponent appComponent) {
            this.appComponent = appComponent;
        }

        @Override
        public final Object get() {
            // The sync controller is typed as a ProgressState here, and a null value fails
            // immediately in checkNotNull.
            ProgressState progressState = this.appComponent.getSyncController();
            NullChecks.checkNotNull(progressState);
            return progressState;
        }
    }

    public static final class FactoryProviderB implements Factory {
        public final AppComponent appComponent;

        public FactoryProviderB(AppComponent appComponent) {
            this.appComponent = appComponent;
        }

        @Override
        public final Object get() {
            // This result is passed through without a null check, and the same holds for
            // FactoryProviderC.
            return this.appComponent.getClock();
        }
    }

    public static final class FactoryProviderC implements Factory {
        public final AppComponent appComponent;

        public FactoryProviderC(AppComponent appComponent) {
            this.appComponent = appComponent;
        }

        @Override
        public final Object get() {
            return this.appComponent.getPreferences();
        }
    }

    @Override
    public final void inject(DalreNorFragment dalreNorFragment) {
        // Every call asks viewModelProvider again, which must already be assigned or a
        // NullPointerException follows.
        dalreNorFragment.pm = this.viewModelProvider.get();
    }
}
