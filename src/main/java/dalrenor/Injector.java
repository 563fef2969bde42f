/*
 * Contract for filling a DalreNorFragment's dependencies, implemented by ComponentInjector.
 */
package dalrenor;

import app.balances.DalreNorFragment;

public interface Injector {
    void inject(DalreNorFragment dalreNorFragment);
}
